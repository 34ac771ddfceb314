/* Stand-in for the client's world (Minecraft): a client-side Level with packed light per position. */
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Stand-in light: block light << 4 | sky light << 20; unset positions are full bright. */
    public final Map<BlockPos, Integer> light = new HashMap<>();

    public ClientLevel() {
        super(true);
    }
}
