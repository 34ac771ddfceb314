/* Stand-in for Fabric's blend modes (Fabric API). */
package net.fabricmc.fabric.api.renderer.v1.material;

public enum BlendMode {
    DEFAULT, SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT
}
