/* Stand-in for Alcocraft's AgingBarrelBlock (Alcocraft): hands out aged vessels when ready. */
package net.hadrus.alcocraft.fabric;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AgingBarrelBlock extends Block implements EntityBlock {
    public AgingBarrelBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AgingBarrelBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof AgingBarrelBlockEntity barrel) || !barrel.ready()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (!level.isClientSide()) exchange(player, hand, stack, barrel.takeAged());
        return InteractionResult.SUCCESS;
    }

    /** Gives output into the hand that holds input when that hand is empty, else to the inventory. */
    static void exchange(Player player, InteractionHand hand, ItemStack input, ItemStack output) {
        if (input.isEmpty()) player.setItemInHand(hand, output);
        else if (!player.getInventory().add(output)) player.drop(output, false, Prediction.SERVER_ONLY);
    }
}
