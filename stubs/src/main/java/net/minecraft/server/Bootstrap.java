/* Stand-in for Minecraft's Bootstrap: loads the vanilla blocks, items and effects once. */
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Object[] loaded = {Blocks.AIR, Items.AIR, MobEffects.SPEED};
    }
}
