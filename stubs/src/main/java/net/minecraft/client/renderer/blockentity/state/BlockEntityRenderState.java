/* Stand-in for a block entity's render snapshot (Minecraft): its position and light. */
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;

public class BlockEntityRenderState {
    public BlockPos blockPos = BlockPos.ZERO;
    public int lightCoords;
}
