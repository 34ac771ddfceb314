/*
 * Wraps the baked models of filled glass and bottle blocks so that each quad gets its own blend
 * mode. Liquid, label and cork sprites render cutout, and everything else renders translucent.
 * register adds a post-bake hook that wraps only italian_delight models with a filled-vessel path,
 * and only when a Fabric renderer is present. At draw time, emitBlockQuads replays the wrapped
 * model's quads through the context's emitter with the chosen material.
 */
package org.selnoren.port;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

final class WineVesselRenderModel extends ForwardingBakedModel {
    private final RenderMaterial contents;
    private final RenderMaterial glass;

    /**
     * Both materials are found once per wrapped model, with only the blend mode set.
     */
    private WineVesselRenderModel(BakedModel model) {
        this.wrapped = model;
        Renderer renderer = RendererAccess.INSTANCE.getRenderer();
        contents = renderer.materialFinder()
                .blendMode(BlendMode.CUTOUT)
                .find();
        glass = renderer.materialFinder()
                .blendMode(BlendMode.TRANSLUCENT)
                .find();
    }

    static void register() {
        ModelLoadingPlugin.register(plugin -> plugin.modifyModelAfterBake().register((model, context) -> {
            ModelResourceLocation topLevel = context.topLevelId();
            // Block state variants are identified by the location inside their top-level id, and
            // other models fall back to the resource id.
            Identifier id = topLevel != null ? topLevel.id() : context.resourceId();
            // Every other model is returned unchanged. This includes the case with no renderer,
            // because the materials in the constructor need one.
            if (model == null || id == null || !"italian_delight".equals(id.getNamespace())
                    || !isFilledVessel(id.getPath())
                    || !RendererAccess.INSTANCE.hasRenderer()) {
                return model;
            }
            return new WineVesselRenderModel(model);
        }));
    }

    private static boolean isFilledVessel(String path) {
        // Matches only filled vessels. For example, "glass_x" and "bottle_x" pass, while
        // "glass_empty" and "bottle_empty" fail.
        return (path.startsWith("glass_") || path.startsWith("bottle_")) && !path.endsWith("_empty");
    }

    @Override
    public boolean isVanillaAdapter() {
        // Returning false makes Fabric call emitBlockQuads instead of using the wrapped model's
        // vanilla quad path.
        return false;
    }

    @Override
    public void emitBlockQuads(BlockAndTintGetter level, BlockState state, BlockPos pos,
                               Supplier<RandomSource> randomSupplier, RenderContext context) {
        // A null face gives the quads that are never culled, and the loop then covers the quads
        // culled on each side. Each call draws a fresh random from the supplier.
        emitFaces(state, null, randomSupplier.get(), context);
        for (Direction direction : Direction.values()) {
            emitFaces(state, direction, randomSupplier.get(), context);
        }
    }

    private void emitFaces(BlockState state, Direction face, RandomSource random,
                           RenderContext context) {
        QuadEmitter emitter = context.getEmitter();
        // The face is passed on to fromVanilla so that each re-emitted quad keeps its cull face.
        for (BakedQuad quad : wrapped.getQuads(state, face, random)) {
            Identifier sprite = quad.getSprite().contents().name();
            String path = sprite.getPath();
            // Liquid, label and cork textures render as cutout; the rest is translucent glass.
            boolean content = "italian_delight".equals(sprite.getNamespace())
                    && (path.startsWith("block/id_wine_liquid_")
                    || path.startsWith("block/id_label_")
                    || path.equals("block/id_wine_label_paper")
                    || path.equals("block/id_bottle_cork"));
            // Each vanilla quad is copied into the emitter with its material and emitted at once.
            // This leaves the geometry unchanged and swaps only the blend mode.
            emitter.fromVanilla(quad, content ? contents : glass, face).emit();
        }
    }
}
