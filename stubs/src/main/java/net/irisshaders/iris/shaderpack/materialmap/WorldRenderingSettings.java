/* Stand-in for Iris's world rendering settings (Iris): holds the block state to material id map. */
package net.irisshaders.iris.shaderpack.materialmap;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.world.level.block.state.BlockState;

public class WorldRenderingSettings {
    public static final WorldRenderingSettings INSTANCE = new WorldRenderingSettings();
    private Object2IntMap<BlockState> blockStateIds;

    public void setBlockStateIds(Object2IntMap<BlockState> blockStateIds) {
        this.blockStateIds = blockStateIds;
    }
}
