/* Stand-in for the overlay texture (Minecraft): the packed "no overlay" coordinates (u 0, v 10). */
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;
}
