/*
 * A wine glass placed as a block, full or empty ("empty"). It faces the player who placed it and
 * keeps the placing stack in a PlacedWineBlockEntity, so picking it up or breaking it gives back
 * the same glass with its data, vintage included.
 */
package org.selnoren.port;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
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
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * One instance exists per wine name plus one for "empty". FACING is the only state, and the wine's
 * data sits in a PlacedWineBlockEntity at the position.
 */
public final class WineGlassBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    /** A 4 by 4 pixel glass, 10 pixels tall, centred in the cell. */
    private static final VoxelShape SHAPE = Block.box(6.0D, 0.0D, 6.0D, 10.0D, 10.0D, 10.0D);

    /**
     * wineName is the key looked up in ItalianDelightPort.WINE_GLASSES, except for "empty", which
     * selects the empty glass item.
     */
    private final String wineName;

    public WineGlassBlock(String wineName, BlockBehaviour.Properties properties) {
        super(properties);
        this.wineName = wineName;
        this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    public boolean isEmptyGlass() {
        return wineName.equals("empty");
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Even an empty glass gets an entity, so any stack data it was placed with still comes
        // back.
        return new PlacedWineBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces the placer: a player looking east gets a glass facing west.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // The placing stack is stored after the vanilla placement step, so the entity can hand the
        // same data back when the glass is used or broken.
        PlacedWineBlockEntity.store(level, pos, stack);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The drops are copied into a new list so matching entries can be replaced in place below.
        List<ItemStack> drops = new ArrayList<>(super.getDrops(state, params));
        // Only this block's own glass item gets the stored data back.
        for (int i = 0; i < drops.size(); i++) {
            // Only drops whose block item is this very block get the stored data; any other drop
            // passes through unchanged. The block entity parameter is optional and is passed on to
            // restore as the loot context holds it.
            if (drops.get(i).getItem() instanceof BlockItem glass && glass.getBlock() == this)
                drops.set(i, PlacedWineBlockEntity.restore(params.getOptionalParameter(LootContextParams.BLOCK_ENTITY), drops.get(i)));
        }
        return drops;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }

    // Picks the glass up with its stored data, as a placed bottle is picked up.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // The item is chosen by the block, not read from the entity: either the empty glass or the
        // glass registered under wineName.
        Item glass = isEmptyGlass() ? ItalianDelightPort.EMPTY_WINE_GLASS : ItalianDelightPort.WINE_GLASSES.get(wineName);
        // With no glass registered for wineName, the block stays, nothing is given and the use
        // passes.
        if (glass == null) return InteractionResult.PASS;
        // Restored before the block, and with it the entity, is cleared.
        ItemStack returned = PlacedWineBlockEntity.restore(level.getBlockEntity(pos), new ItemStack(glass));
        // The removal happens only after the data has been read, and UPDATE_ALL tells neighbours
        // and clients.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // When the inventory is full, the glass is dropped at the player instead of being added.
        if (!player.getInventory().add(returned)) player.drop(returned, false, Prediction.SERVER_ONLY);
        return InteractionResult.SUCCESS;
    }
}
