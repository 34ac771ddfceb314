/* Stand-in for Minecraft's BlockItem: an item that places its block where the player clicks. */
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item implements Registry.Registered {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override public void onRegistered() { BY_BLOCK.putIfAbsent(block, this); }

    @Override public InteractionResult useOn(UseOnContext context) {
        InteractionResult placed = place(new BlockPlaceContext(context));
        // Any result that does not consume the action, FAIL included, becomes PASS here; Minecraft
        // returns the placement result itself.
        return placed.consumesAction() ? placed : InteractionResult.PASS;
    }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(context);
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (state == null || !state.canSurvive(level, pos)) return InteractionResult.FAIL;
        if (!level.isClientSide()) {
            // No place sound or game event follows here, unlike in Minecraft.
            if (!level.setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
            Player player = context.getPlayer();
            block.setPlacedBy(level, pos, state, player, context.getItemInHand());
            context.getItemInHand().consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
