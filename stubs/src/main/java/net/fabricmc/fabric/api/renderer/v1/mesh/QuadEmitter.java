/* Stand-in for Fabric's quad emitter (Fabric API): records each emitted quad with its material and
   cull face. */
package net.fabricmc.fabric.api.renderer.v1.mesh;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

public class QuadEmitter {
    public record Emitted(BakedQuad quad, RenderMaterial material, Direction cullFace) {}

    public final List<Emitted> emitted = new ArrayList<>();
    private Emitted pending;

    public QuadEmitter fromVanilla(BakedQuad quad, RenderMaterial material, Direction cullFace) {
        pending = new Emitted(quad, material, cullFace);
        return this;
    }

    public QuadEmitter emit() {
        emitted.add(pending);
        return this;
    }
}
