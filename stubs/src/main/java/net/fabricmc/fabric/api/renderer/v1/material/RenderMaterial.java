/* Stand-in for a Fabric render material (Fabric API): its blend mode. */
package net.fabricmc.fabric.api.renderer.v1.material;

public record RenderMaterial(BlendMode blendMode) {
}
