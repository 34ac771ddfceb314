/* Stand-in for render layers (Minecraft): the cutout and translucent layers by name. */
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }

    @Override
    public String toString() {
        return name;
    }
}
