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
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_777;

final class WineVesselRenderModel extends ForwardingBakedModel {
    private final RenderMaterial contents;
    private final RenderMaterial glass;

    /**
     * Both materials are found once per wrapped model, with only the blend mode set.
     */
    private WineVesselRenderModel(class_1087 model) {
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
            class_1091 topLevel = context.topLevelId();
            // Block state variants are identified by the location inside their top-level id, and
            // other models fall back to the resource id.
            class_2960 id = topLevel != null ? topLevel.comp_2875() : context.resourceId();
            // Every other model is returned unchanged. This includes the case with no renderer,
            // because the materials in the constructor need one.
            if (model == null || id == null || !"italian_delight".equals(id.method_12836())
                    || !isFilledVessel(id.method_12832())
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
    public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos,
                               Supplier<class_5819> randomSupplier, RenderContext context) {
        // A null face gives the quads that are never culled, and the loop then covers the quads
        // culled on each side. Each call draws a fresh random from the supplier.
        emitFaces(state, null, randomSupplier.get(), context);
        for (class_2350 direction : class_2350.values()) {
            emitFaces(state, direction, randomSupplier.get(), context);
        }
    }

    private void emitFaces(class_2680 state, class_2350 face, class_5819 random,
                           RenderContext context) {
        QuadEmitter emitter = context.getEmitter();
        // The face is passed on to fromVanilla so that each re-emitted quad keeps its cull face.
        for (class_777 quad : wrapped.method_4707(state, face, random)) {
            class_2960 sprite = quad.method_35788().method_45851().method_45816();
            String path = sprite.method_12832();
            // Liquid, label and cork textures render as cutout; the rest is translucent glass.
            boolean content = "italian_delight".equals(sprite.method_12836())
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
