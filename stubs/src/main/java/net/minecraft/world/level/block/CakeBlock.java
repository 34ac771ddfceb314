/* Stand-in for Minecraft's CakeBlock: a dish eaten in BITES 0 to 6, standing on a block below. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CakeBlock extends Block {
    public static final IntegerProperty BITES = IntegerProperty.create("bites", 0, 6);

    public CakeBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(BITES, 0));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BITES);
    }

    @Override protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Any non-air block below holds the cake here; the game needs a solid one.
        return !level.getBlockState(pos.below()).isAir();
    }
}
