/*
 * Client setup that installs the filled-vessel model wrapper and then assigns block render layers.
 * Grape crops and wild grapes go in one layer, and every empty, filled and aged glass and bottle
 * block goes in the translucent layer. Blocks are looked up by path in the italian_delight
 * namespace, so these names must match the registered block ids.
 */
package org.selnoren.port;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ItalianDelightClient implements ClientModInitializer {
    /**
     * Resolves a path such as "grape_crop" to the block registered as italian_delight:grape_crop.
     */
    private static class_2248 block(String path) {
        return class_7923.field_41175.method_10223(class_2960.method_60655(
                "italian_delight", path));
    }

    @Override
    public void onInitializeClient() {
        WineVesselRenderModel.register();

        // Vine crops are cutout plants, and unfilled vessels are translucent glass.
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(),
                block("grape_crop"), block("white_grape_crop"),
                block("wild_grapes"), block("wild_white_grapes"));
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23583(),
                block("glass_empty"), block("bottle_empty"));
        // Each wine adds four blocks. For a wine named x, these are glass_x and bottle_x plus the
        // glass and bottle named by WineCellar.agedName(x). Filled vessels share the translucent
        // layer with the empty ones, and WineVesselRenderModel then picks a material for each
        // quad.
        for (String wine : ItalianDelightPort.WINE_NAMES) {
            String aged = WineCellar.agedName(wine);
            BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23583(),
                    block("glass_" + wine), block("bottle_" + wine),
                    block("glass_" + aged), block("bottle_" + aged));
        }
    }
}
