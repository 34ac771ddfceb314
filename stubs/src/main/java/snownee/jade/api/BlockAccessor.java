/* Stand-in for Jade's BlockAccessor (Jade): the aimed block, its state, entity, hit, level and the server's data. */
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public record BlockAccessor(Level getLevel, BlockState getBlockState, BlockEntity getBlockEntity,
        BlockHitResult getHitResult, CompoundTag getServerData) {
    public Block getBlock() {
        return getBlockState.getBlock();
    }
}
