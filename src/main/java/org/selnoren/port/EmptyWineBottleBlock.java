/*
 * An empty wine bottle placed as a block: it faces the player, has the wine bottle's shape, and
 * using it picks the empty bottle up again. It holds no servings and no data.
 */
package org.selnoren.port;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Every state keeps the same centred box, and nothing lives in a block entity. Picking the bottle
 * up gives back a new plain item, so the bottle carries nothing from before it was placed.
 */
public final class EmptyWineBottleBlock extends Block {
    /**
     * Reusing the vanilla horizontal facing property limits the state to the four horizontal
     * directions under the usual "facing" key.
     */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    /** The same column as a placed wine bottle. */
    private static final VoxelShape SHAPE = Block.box(5.0D, 0.0D, 5.0D, 11.0D, 15.8D, 11.0D);

    public EmptyWineBottleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Block's constructor builds the state definition before this line runs, so FACING already
        // exists here. A fresh bottle faces north until placement picks a direction.
        this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is the way the placer looks, and its opposite turns the front
        // toward them. For example, a player looking north gets a bottle facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // One shape serves every facing, because the box spans 5 to 11 on both x and z and is
        // unchanged by rotation.
        return SHAPE;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The held item is ignored, so using the bottle with anything in hand still picks it up.
        return useWithoutItem(state, level, pos, player, hit);
    }

    // Picks the empty bottle up.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client changes nothing and only reports success so the hand swings. The server
        // removes the block and hands out the item.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack bottle = new ItemStack(ItalianDelightPort.EMPTY_WINE_BOTTLE);
        // add returns false when the inventory cannot take the bottle. In that case the bottle is
        // dropped at the player as an item entity instead.
        if (!player.getInventory().add(bottle)) player.drop(bottle, false, Prediction.SERVER_ONLY);
        return InteractionResult.SUCCESS;
    }
}
