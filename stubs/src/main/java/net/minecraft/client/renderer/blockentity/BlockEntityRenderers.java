/* Stand-in for the block entity renderer registry (Minecraft): providers by type, and a stand-in
   frame that renders one block entity with its registered renderer. */
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(
            BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Stand-in: a new renderer for the type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity, S extends BlockEntityRenderState> BlockEntityRenderer<T, S> create(
            BlockEntityType<?> type) {
        BlockEntityRendererProvider<T, S> provider = (BlockEntityRendererProvider<T, S>) PROVIDERS.get(type);
        return provider == null ? null
                : provider.create(new BlockEntityRendererProvider.Context(new BlockModelResolver()));
    }

    /** Stand-in frame: extracts the block entity and submits it at the identity pose. */
    public static <T extends BlockEntity, S extends BlockEntityRenderState> void render(
            T blockEntity, SubmitNodeCollector collector) {
        BlockEntityRenderer<T, S> renderer = create(blockEntity.getType());
        S state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, 0.0F, Vec3.ZERO, null);
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
    }
}
