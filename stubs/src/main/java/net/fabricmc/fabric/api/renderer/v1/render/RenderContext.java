/* Stand-in for Fabric's block render context (Fabric API): where a model emits its quads. */
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;

public interface RenderContext {
    QuadEmitter getEmitter();
}
