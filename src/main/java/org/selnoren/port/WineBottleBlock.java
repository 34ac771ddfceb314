/*
 * Places a wine bottle as a block holding one or two servings, keeping the SERVINGS state in step
 * with the bottle item's damage value: damage 0 means two servings, and any damage means one. On
 * placement the item's extra data is saved into a PlacedWineBlockEntity. Every path that turns the
 * block back into an item, whether a drop or a pick-up, restores that data before setting the
 * damage value. Clicking with an empty wine glass fills a glass and uses one serving, and when
 * none remain it removes the block and hands back an empty bottle. Clicking with anything else, or
 * with an empty hand, picks the bottle up.
 */
package org.selnoren.port;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public final class WineBottleBlock extends Block implements EntityBlock {
    /**
     * Range 1 to 2; zero is never stored, because the last pour removes the block instead.
     */
    public static final IntegerProperty SERVINGS = IntegerProperty.create("servings", 1, 2);
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    /**
     * Block.box works in sixteenths of a block, so this is a 6 by 6 column centred in the cell and
     * just under one block tall.
     */
    private static final VoxelShape SHAPE = Block.box(5.0D, 0.0D, 5.0D, 11.0D, 15.8D, 11.0D);

    /**
     * Used as the registry path of the bottle item and as the key into WINE_GLASSES, so the
     * lookups below return PASS if it matches neither.
     */
    private final String wineName;

    public WineBottleBlock(String wineName, BlockBehaviour.Properties properties) {
        super(properties);
        this.wineName = wineName;
        this.registerDefaultState(this.defaultBlockState().setValue(SERVINGS, 2).setValue(FACING, Direction.NORTH));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PlacedWineBlockEntity(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Copies the placing stack's data into the block entity so it can be given back when the
        // bottle is poured, broken or picked up.
        PlacedWineBlockEntity.store(level, pos, stack);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SERVINGS, FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        ItemStack held = context.getItemInHand();
        // A damaged (half drunk) bottle places with one serving; FACING is flipped so the bottle
        // faces the player.
        return defaultBlockState().setValue(SERVINGS, held.getDamageValue() > 0 ? 1 : 2)
            .setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = super.getDrops(state, params);
        // Two servings map to damage 0 and one to damage 1, the reverse of getStateForPlacement;
        // only this block's own bottle item is rewritten.
        int bottleDamage = state.getValue(SERVINGS) == 1 ? 1 : 0;
        drops = new ArrayList<>(drops);
        for (int i = 0; i < drops.size(); i++) {
            ItemStack drop = drops.get(i);
            if (drop.getItem() instanceof WineDrinkItem bottleItem && bottleItem.getBlock() == this) {
                // Restores data from the broken block's entity when the loot context supplies one.
                drop = PlacedWineBlockEntity.restore(params.getOptionalParameter(LootContextParams.BLOCK_ENTITY), drop);
                drop.setDamageValue(bottleDamage);
                drops.set(i, drop);
            }
        }
        return drops;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (held.is(ItalianDelightPort.EMPTY_WINE_GLASS)) {
            // The client reports success without changing anything; the server fills the glass and
            // updates the block.
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }
            Item fullGlass = ItalianDelightPort.WINE_GLASSES.get(this.wineName);
            if (fullGlass == null) {
                return InteractionResult.PASS;
            }
            // Creative players keep their empty glass.
            if (!player.getAbilities().instabuild) {
                held.shrink(1);
            }
            // Contents are read before any setBlock call, since clearing the block at the last
            // serving would discard its entity.
            ItemStack filled = WineVintage.transfer(PlacedWineBlockEntity.contents(level, pos), new ItemStack(fullGlass));
            if (!player.getInventory().add(filled)) {
                player.drop(filled, false, Prediction.SERVER_ONLY);
            }
            // At 2 servings remain is 1 and only the state changes; at 1 serving remain is 0, so
            // the block is cleared and an empty bottle is given.
            int remain = state.getValue(SERVINGS) - 1;
            if (remain == 0) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                ItemStack empty = new ItemStack(ItalianDelightPort.EMPTY_WINE_BOTTLE);
                if (!player.getInventory().add(empty)) {
                    player.drop(empty, false, Prediction.SERVER_ONLY);
                }
            } else {
                // UPDATE_ALL notifies neighbours and sends the change to clients.
                level.setBlock(pos, state.setValue(SERVINGS, remain), Block.UPDATE_ALL);
            }
            return InteractionResult.SUCCESS;
        }

        // Any other held item picks the bottle up, the same as an empty hand.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        Item bottle = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("italian_delight", this.wineName));
        if (bottle == null) {
            return InteractionResult.PASS;
        }

        // Restore runs before the block is cleared, while the block entity still exists.
        ItemStack returned = PlacedWineBlockEntity.restore(level.getBlockEntity(pos), new ItemStack(bottle));
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // One serving left gives damage 1, matching the half-bottle rule in
        // WineDrinkItem.bottleServings.
        returned.setDamageValue(state.getValue(SERVINGS) == 1 ? 1 : 0);
        if (!player.getInventory().add(returned)) {
            player.drop(returned, false, Prediction.SERVER_ONLY);
        }
        return InteractionResult.SUCCESS;
    }

    // Picks the placed bottle back up, keeping its remaining servings.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        Item bottle = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("italian_delight", this.wineName));
        if (bottle == null) {
            return InteractionResult.PASS;
        }

        // As in useItemOn, the placed data is copied back before the block is cleared.
        ItemStack returned = PlacedWineBlockEntity.restore(level.getBlockEntity(pos), new ItemStack(bottle));
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        returned.setDamageValue(state.getValue(SERVINGS) == 1 ? 1 : 0);
        if (!player.getInventory().add(returned)) {
            player.drop(returned, false, Prediction.SERVER_ONLY);
        }
        return InteractionResult.SUCCESS;
    }
}
