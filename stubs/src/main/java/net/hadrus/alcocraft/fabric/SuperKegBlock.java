/*
 * Stand-in for Alcocraft's SuperKegBlock (Alcocraft): one section of a 2x2x2 large keg. SECTION's
 * bits are the x, y and z offsets from section 0, the controller that holds the block entity.
 */
package net.hadrus.alcocraft.fabric;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SuperKegBlock extends KegBlock {
    public static final IntegerProperty SECTION = IntegerProperty.create("section", 0, 7);

    public SuperKegBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SECTION);
    }

    public static BlockPos controllerPos(BlockPos pos, BlockState state) {
        int section = state.getValue(SECTION);
        return pos.offset(-(section & 1), -(section >> 1 & 1), -(section >> 2 & 1));
    }

    @Override
    BlockPos kegPos(BlockPos pos, BlockState state) {
        return controllerPos(pos, state);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return state.getValue(SECTION) == 0 ? new SuperKegBlockEntity(pos, state) : null;
    }
}
