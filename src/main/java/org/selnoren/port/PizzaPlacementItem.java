/*
 * Places its block normally and, when that fails after a top-face click, places it directly above
 * the clicked block instead.
 */
package org.selnoren.port;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * A pizza item that places its block.
 *
 * <p>If regular placement does not consume the action and the top face was
 * clicked, it tries to place the block directly above the clicked block.</p>
 */
public final class PizzaPlacementItem extends BlockItem {
    public PizzaPlacementItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        InteractionResult placed = place(new BlockPlaceContext(context));
        // A successful normal placement wins; the fallback is only tried for clicks on the top
        // face.
        if (placed.consumesAction()) return placed;
        if (context.getClickedFace() != Direction.UP) return placed;

        Level level = context.getLevel();
        BlockPos target = context.getClickedPos().above();
        BlockState state = getBlock().defaultBlockState();
        // The spot above must be replaceable, free of entities and able to hold the block,
        // otherwise the original result is returned.
        if (!level.getBlockState(target).canBeReplaced() || !state.canSurvive(level, target)
                || !level.isUnobstructed(state, target, CollisionContext.empty())) return placed;
        // Only the server sets the block and uses up one item, which creative players keep; the
        // client just reports success.
        if (!level.isClientSide()) {
            if (!level.setBlock(target, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
            Player player = context.getPlayer();
            if (player == null || !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
