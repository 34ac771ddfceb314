/* Stand-in for the model feature renderer (Minecraft): only its block-breaking overlay record. */
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {}
}
