/* Stand-in for Fabric's block render layer map (Fabric API): records each block's layer. */
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    private final Map<Block, RenderType> layers = new HashMap<>();

    public void putBlocks(RenderType layer, Block... blocks) {
        for (Block block : blocks) layers.put(block, layer);
    }

    /** Stand-in: the layer put for a block, or null. */
    public RenderType layer(Block block) {
        return layers.get(block);
    }
}
