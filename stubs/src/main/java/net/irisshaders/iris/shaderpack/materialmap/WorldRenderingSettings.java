/* Stand-in for Iris's world rendering settings (Iris): receives the block state to material id map. */
package net.irisshaders.iris.shaderpack.materialmap;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.world.level.block.state.BlockState;

public class WorldRenderingSettings {
    public static final WorldRenderingSettings INSTANCE = new WorldRenderingSettings();

    /** Iris keeps the map for its shaders; the stand-in draws nothing, so only the mod's mixin sees it. */
    public void setBlockStateIds(Object2IntMap<BlockState> blockStateIds) {
    }
}
