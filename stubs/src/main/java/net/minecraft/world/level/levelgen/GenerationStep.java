/* Stand-in for Minecraft's GenerationStep: the decoration step features are added to. */
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    private GenerationStep() {
    }

    public enum Decoration {
        VEGETAL_DECORATION
    }
}
