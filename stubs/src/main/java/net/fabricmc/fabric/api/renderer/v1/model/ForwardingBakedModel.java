/* Stand-in for Fabric's forwarding model (Fabric API): passes everything to the wrapped model; as a
   vanilla adapter it emits the wrapped quads, per cull face, with the default material. */
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ForwardingBakedModel implements BakedModel {
    protected BakedModel wrapped;

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction face, RandomSource random) {
        return wrapped.getQuads(state, face, random);
    }

    public boolean isVanillaAdapter() {
        return true;
    }

    public void emitBlockQuads(BlockAndTintGetter level, BlockState state, BlockPos pos,
                               Supplier<RandomSource> randomSupplier, RenderContext context) {
        for (int i = -1; i < 6; i++) {
            Direction face = i < 0 ? null : Direction.values()[i];
            for (BakedQuad quad : getQuads(state, face, randomSupplier.get())) {
                context.getEmitter().fromVanilla(quad, new RenderMaterial(BlendMode.DEFAULT), face).emit();
            }
        }
    }
}
