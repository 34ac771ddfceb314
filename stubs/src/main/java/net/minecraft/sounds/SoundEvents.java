/* Stand-in for Minecraft's SoundEvents: the sounds the mod plays. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent WOOL_BREAK = of("block.wool.break");
    public static final SoundEvent BARREL_OPEN = of("block.barrel.open");
    public static final SoundEvent BARREL_CLOSE = of("block.barrel.close");

    private SoundEvents() {
    }

    /**
     * Not registered, unlike the game's sound events.
     */
    private static SoundEvent of(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
}
