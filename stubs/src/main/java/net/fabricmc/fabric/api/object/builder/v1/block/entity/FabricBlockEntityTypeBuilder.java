/* Stand-in for Fabric API's FabricBlockEntityTypeBuilder: a block entity type for the given blocks;
   the factory is not kept (see BlockEntityType). */
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final List<Block> blocks;

    private FabricBlockEntityTypeBuilder(List<Block> blocks) {
        this.blocks = blocks;
    }

    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, Block... blocks) {
        // The factory is dropped, whereas Fabric's builder passes it to the type it builds.
        return new FabricBlockEntityTypeBuilder<>(List.of(blocks));
    }

    public BlockEntityType<T> build() {
        return new BlockEntityType<>(Set.copyOf(blocks));
    }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
