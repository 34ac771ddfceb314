/*
 * Stand-in for Minecraft's BlockEntityType: the blocks a block entity is valid for. The stand-in's
 * levels make block entities through EntityBlock.newBlockEntity, so no factory is kept.
 */
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final Set<Block> validBlocks;

    public BlockEntityType(Set<Block> validBlocks) {
        this.validBlocks = validBlocks;
    }

    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }
}
