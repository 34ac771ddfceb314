/*
 * Client setup that installs the filled-vessel model wrapper and then assigns block render layers.
 * Grape crops and wild grapes go in one layer, and every empty, filled and aged glass and bottle
 * block goes in the translucent layer. Blocks are looked up by path in the italian_delight
 * namespace, so these names must match the registered block ids. Last, WineRackRenderer becomes
 * the block entity renderer of the wine rack.
 */
package org.selnoren.port;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

import org.selnoren.port.client.WineRackRenderer;

public final class ItalianDelightClient implements ClientModInitializer {
    /**
     * Resolves a path such as "grape_crop" to the block registered as italian_delight:grape_crop.
     */
    private static Block block(String path) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(
                "italian_delight", path));
    }

    @Override
    public void onInitializeClient() {
        WineVesselRenderModel.register();

        // Vine crops are cutout plants, and unfilled vessels are translucent glass.
        BlockRenderLayerMap.INSTANCE.putBlocks(RenderType.cutout(),
                block("grape_crop"), block("white_grape_crop"),
                block("wild_grapes"), block("wild_white_grapes"));
        BlockRenderLayerMap.INSTANCE.putBlocks(RenderType.translucent(),
                block("glass_empty"), block("bottle_empty"));
        // Each wine adds four blocks. For a wine named x, these are glass_x and bottle_x plus the
        // glass and bottle named by WineCellar.agedName(x). Filled vessels share the translucent
        // layer with the empty ones, and WineVesselRenderModel then picks a material for each
        // quad.
        for (String wine : ItalianDelightPort.WINE_NAMES) {
            String aged = WineCellar.agedName(wine);
            BlockRenderLayerMap.INSTANCE.putBlocks(RenderType.translucent(),
                    block("glass_" + wine), block("bottle_" + wine),
                    block("glass_" + aged), block("bottle_" + aged));
        }
        BlockEntityRenderers.register(ItalianDelightPort.rackType(), WineRackRenderer::new);
    }
}
