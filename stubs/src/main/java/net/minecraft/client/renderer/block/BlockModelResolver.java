/* Stand-in for the block model lookup (Minecraft): a block state stands for its own model. */
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
    public void update(BlockModelRenderState render, BlockState state, BlockDisplayContext display) {
        render.state = state;
    }
}
