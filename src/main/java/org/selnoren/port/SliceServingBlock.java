/*
 * Turns a CakeBlock into a dish served one slice per use, with either four or six portions.
 * getShape maps the bite count to a shrinking outline, and both use paths hand out a slice item
 * and raise BITES until the last slice removes the block.
 */
package org.selnoren.port;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block served slice by slice, using CakeBlock bites.
 *
 * <p>The slice item id is given without namespace; portions must be 4 or 6.</p>
 */
public final class SliceServingBlock extends CakeBlock {
    /**
     * Path of the slice item under the italian_delight namespace.
     */
    private final String sliceId;
    private final int portions;

    /**
     * Any portion count other than 4 or 6 throws, since the shapes and the last-slice test cover
     * only those.
     */
    public SliceServingBlock(String sliceId, int portions, BlockBehaviour.Properties properties) {
        super(properties);
        if (portions != 4 && portions != 6) {
            throw new IllegalArgumentException("Invalid portions: " + portions);
        }
        this.sliceId = sliceId;
        this.portions = portions;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Bites are clamped to the last portion, so with 4 portions any higher BITES value shows
        // the final quarter.
        int bites = Math.min(state.getValue(BITES), portions - 1);
        // Four portions are flat quarters two pixels tall, losing one quarter per bite.
        if (portions == 4) {
            return switch (bites) {
                case 0 -> box(1.0D, 0.0D, 1.0D, 15.0D, 2.0D, 15.0D);
                case 1 -> Shapes.or(
                        box(8.0D, 0.0D, 1.0D, 15.0D, 2.0D, 15.0D),
                        box(1.0D, 0.0D, 8.0D, 8.0D, 2.0D, 15.0D));
                case 2 -> box(1.0D, 0.0D, 8.0D, 15.0D, 2.0D, 15.0D);
                default -> box(1.0D, 0.0D, 8.0D, 8.0D, 2.0D, 15.0D);
            };
        }
        // Six portions shrink from the west edge by two pixels per bite: bites 0 spans x 2 to 14,
        // and bites 5 spans 12 to 14.
        return box(2 + bites * 2, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    }

    private InteractionResult takeSlice(BlockState state, Level level, BlockPos pos, Player player) {
        // Clients report success without changing anything; the server does the work.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        int bites = state.getValue(BITES);
        ItemStack slice = new ItemStack(BuiltInRegistries.ITEM.getValue(
                Identifier.fromNamespaceAndPath("italian_delight", sliceId)));
        // When the inventory is full, the slice is dropped at the player instead.
        if (!player.getInventory().add(slice)) player.drop(slice, false, Prediction.SERVER_ONLY);
        // The last slice removes the block: with 4 portions, taking a slice at bites 3 leaves air,
        // while earlier slices raise BITES by one.
        if (bites >= portions - 1) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        } else {
            level.setBlock(pos, state.setValue(BITES, bites + 1), Block.UPDATE_ALL);
        }
        level.playSound(null, pos, SoundEvents.WOOL_BREAK, SoundSource.BLOCKS, 0.6F, 1.0F);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return takeSlice(state, level, pos, player);
    }

    /**
     * A slice is taken whatever item is held, so the held item is ignored here.
     */
    @Override
    protected InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        return takeSlice(state, level, pos, player);
    }
}
