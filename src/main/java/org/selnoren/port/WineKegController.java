/*
 * Finds the block entity behind a clicked keg section. It returns the clicked position's own
 * entity if there is one; otherwise it finds the controller of an Alcocraft SuperKegBlock by
 * calling its static controllerPos through reflection.
 */
package org.selnoren.port;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class WineKegController {
    private WineKegController() {
    }

    public static BlockEntity fromClickedSection(Level level, BlockPos clicked, BlockState state) {
        BlockEntity local = level.getBlockEntity(clicked);
        if (local != null) {
            return local;
        }

        Class<?> type = state.getBlock().getClass();
        // The block is matched by package prefix and simple name; any other block without an
        // entity gives null.
        if (!type.getName().startsWith("net.hadrus.alcocraft.")
            || !"SuperKegBlock".equals(type.getSimpleName())) {
            return null;
        }

        try {
            Object result = type.getMethod("controllerPos", BlockPos.class, BlockState.class)
                .invoke(null, clicked, state);
            if (!(result instanceof BlockPos root)
                || !level.getBlockState(root).is(state.getBlock())) {
                return null;
            }
            return level.getBlockEntity(root);
        } catch (ReflectiveOperationException | SecurityException ignored) {
            return null;
        }
    }
}
