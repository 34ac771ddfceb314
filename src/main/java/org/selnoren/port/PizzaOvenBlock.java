/*
 * The wood oven block. LIT shows the fire and is kept in step by PizzaOvenBlockEntity.tick, which
 * the server ticker hands out here; using the oven opens its menu on the server.
 */
package org.selnoren.port;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Each placed oven gets its own PizzaOvenBlockEntity, which holds the items and timers. The block
 * state carries only LIT.
 */
public final class PizzaOvenBlock extends Block implements EntityBlock {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public PizzaOvenBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A newly placed oven is unlit, and it shows fire only once the entity's tick sets LIT.
        this.registerDefaultState(this.defaultBlockState().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PizzaOvenBlockEntity(pos, state);
    }

    // Only the server cooks; clients get no ticker.
    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned for any other entity type. That check is what makes the cast in
        // the lambda below hold.
        if (level.isClientSide() || type != ItalianDelightPort.OVEN_TYPE) return null;
        // The lambda adapts the static tick method to the ticker interface, casting the generic
        // entity back to the oven.
        return (tickLevel, pos, tickState, oven) -> PizzaOvenBlockEntity.tick(tickLevel, pos, tickState, (PizzaOvenBlockEntity) oven);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Fuel or a pizza in hand is not used on the block. Any use opens the menu, just as an
        // empty hand does.
        return useWithoutItem(state, level, pos, player, hit);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server and only when an oven entity is actually at the
        // position. Both sides still return SUCCESS so the client swings.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof PizzaOvenBlockEntity oven) player.openMenu(oven);
        return InteractionResult.SUCCESS;
    }
}
