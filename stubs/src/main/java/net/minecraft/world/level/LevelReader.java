/* Stand-in for Minecraft's LevelReader: the world view that canSurvive checks against. */
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
