/* Stand-in for Minecraft's PlacedFeature: named by key; ServerLevel.decorate reads its data file. */
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
    private PlacedFeature() {
    }
}
