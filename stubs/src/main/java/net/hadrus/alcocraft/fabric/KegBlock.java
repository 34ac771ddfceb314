/* Stand-in for Alcocraft's KegBlock (Alcocraft): a keg that pours its brew into empty mugs. */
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

public class KegBlock extends Block implements EntityBlock {
    public KegBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KegBlockEntity(pos, state);
    }

    /** Where the keg's block entity is. */
    BlockPos kegPos(BlockPos pos, BlockState state) {
        return pos;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        if (!stack.is(AlcoCraftFabric.MUG)
                || !(level.getBlockEntity(kegPos(pos, state)) instanceof KegBlockEntity keg)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        ItemStack beer = keg.pourMug();
        if (beer.isEmpty()) return InteractionResult.FAIL;
        stack.shrink(1);
        if (!player.getInventory().add(beer)) player.drop(beer, false, Prediction.SERVER_ONLY);
        return InteractionResult.SUCCESS;
    }
}
