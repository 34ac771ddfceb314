/*
 * Stand-in for Minecraft's BlockPlaceContext: where a block would go, the clicked block itself when
 * it can be replaced, otherwise the block beside the clicked face.
 */
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        boolean replaceClicked = getLevel().getBlockState(super.getClickedPos()).canBeReplaced();
        relativePos = replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
    }

    @Override public BlockPos getClickedPos() { return relativePos; }

    public boolean canPlace() { return getLevel().getBlockState(relativePos).canBeReplaced(); }
}
