/* Stand-in for Fabric's renderer access (Fabric API): the registered renderer, if any; tests may
   register null to take it away again. */
package net.fabricmc.fabric.api.renderer.v1;

public final class RendererAccess {
    public static final RendererAccess INSTANCE = new RendererAccess();
    private Renderer renderer;

    public void registerRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public boolean hasRenderer() {
        return renderer != null;
    }
}
