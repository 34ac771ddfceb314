/*
 * Edits Iris's block-state-to-material map just before it is installed so the grape blocks share a
 * material id with a vanilla plant. It looks up wheat, then short grass, fern and vine, taking the
 * first that has a positive id. Every state of each of the four grape blocks is then mapped to
 * that id, and a summary line is printed with how many were changed, already correct or missing.
 * @Pseudo with require = 0 lets the game load when the target class or method is absent.
 */
package org.selnoren.port.compat.shaders;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Before Iris installs its block state material map, assigns the grape blocks the material id of a
 * vanilla plant (wheat, then grass, fern or vine) found in that map.
 */
@Pseudo
@Mixin(targets = "net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings", remap = false)
public abstract class GrapeShaderWorldSettingsMixin {
    /**
     * Prefix for every console line this mixin prints.
     */
    @Unique
    private static final String italianDelight$log = "[Italian Delight/Shaders/Fabric-26.3] ";
    /**
     * Paths in the italian_delight namespace; the "/4" in the summary matches this array's four
     * entries.
     */
    @Unique
    private static final String[] italianDelight$grapes = {
            "grape_crop", "white_grape_crop", "wild_grapes", "wild_white_grapes"
    };

    /**
     * HEAD injection changes the map before setBlockStateIds uses it.
     */
    @Inject(method = "setBlockStateIds", at = @At("HEAD"), remap = false, require = 0)
    private void italianDelight$mapGrapesBeforeInstall(Object2IntMap<BlockState> ids, CallbackInfo callback) {
        // A null map is logged and left alone; nothing else runs.
        if (ids == null) {
            System.out.println(italianDelight$log + "material map is null; no changes");
            return;
        }

        // Fallback chain: if wheat has no positive id, grass is tried, and so on; source names the
        // plant that was found, for the log.
        int plant = italianDelight$findMaterial(ids, Blocks.WHEAT);
        String source = "wheat";
        if (plant < 0) { plant = italianDelight$findMaterial(ids, Blocks.SHORT_GRASS); source = "grass"; }
        if (plant < 0) { plant = italianDelight$findMaterial(ids, Blocks.FERN); source = "fern"; }
        if (plant < 0) { plant = italianDelight$findMaterial(ids, Blocks.VINE); source = "vine"; }
        if (plant < 0) {
            System.out.println(italianDelight$log + "no waving vanilla plant material; no changes");
            return;
        }

        int missing = 0;
        int changed = 0;
        int unchanged = 0;
        for (String name : italianDelight$grapes) {
            Block grape = BuiltInRegistries.BLOCK.getValue(
                    Identifier.fromNamespaceAndPath("italian_delight", name));
            // An id that resolves to null or air is counted as missing and skipped.
            if (grape == null || grape == Blocks.AIR) {
                missing++;
                System.out.println(italianDelight$log + "registered grape block missing: " + name);
                continue;
            }
            // Every possible state is mapped, so the whole block shares one material whatever its
            // properties.
            for (BlockState state : grape.getStateDefinition().getPossibleStates()) {
                // A state already holding the plant id counts as unchanged; an absent or different
                // id is overwritten.
                if (ids.containsKey(state) && ids.getInt(state) == plant) {
                    unchanged++;
                } else {
                    ids.put(state, plant);
                    changed++;
                }
            }
        }
        // E.g. one grape block missing prints blocks=3/4.
        System.out.println(italianDelight$log + "grape material applied: vanilla=" + source
                + " material=" + plant + " blocks=" + (4 - missing) + "/4 assignedStates=" + changed
                + " alreadyCorrect=" + unchanged);
    }

    @Unique
    private static int italianDelight$findMaterial(Object2IntMap<BlockState> ids, Block vanilla) {
        // Returns the first positive id among the block's states; ids of zero or below are
        // ignored, and -1 means none was found.
        for (BlockState state : vanilla.getStateDefinition().getPossibleStates()) {
            if (ids.containsKey(state)) {
                int material = ids.getInt(state);
                if (material > 0) return material;
            }
        }
        return -1;
    }
}
