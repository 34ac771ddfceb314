/*
 * Copies the material id of a vanilla waving plant onto every state of four italian_delight grape
 * blocks before Iris installs its block-state-to-material map, so a shader pack treats the grapes
 * like that plant. The injection runs at the head of setBlockStateIds and uses require = 0, so a
 * target without that method simply gets no injection. The source plant is chosen by falling back
 * through wheat, short grass, fern and vine, each checked with findMaterial. The map passed in is
 * edited in place, and a summary of counts is printed afterwards.
 */
package org.selnoren.port.mixin;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings", remap = false)
public abstract class GrapeShaderWorldSettingsMixin {
    @Unique private static final String italianDelight$tag = "[Italian Delight/Iris/26.2] ";
    @Unique private static final String[] italianDelight$grapes = { "grape_crop", "white_grape_crop", "wild_grapes", "wild_white_grapes" };

    @Inject(method = "setBlockStateIds", at = @At("HEAD"), remap = false, require = 0)
    private void italianDelight$mapGrapesBeforeMaterialInstall(Object2IntMap<BlockState> materials, CallbackInfo ci) {
        System.out.println(italianDelight$tag + "Iris world material map setter invoked");
        if (materials == null) { System.out.println(italianDelight$tag + "returned null block map, not changed"); return; }
        // Reuse the material id of the first vanilla waving plant the shader pack classifies
        int material = italianDelight$findMaterial(materials, Blocks.WHEAT); String source = "wheat";
        // Each fallback runs only when every earlier one returned -1. For example, a pack that
        // classifies only fern and vine yields fern's id.
        if (material < 0) { material = italianDelight$findMaterial(materials, Blocks.SHORT_GRASS); source = "short_grass"; }
        if (material < 0) { material = italianDelight$findMaterial(materials, Blocks.FERN); source = "fern"; }
        if (material < 0) { material = italianDelight$findMaterial(materials, Blocks.VINE); source = "vine"; }
        // Every candidate returned -1, so there is no id to copy and the map is left untouched.
        if (material < 0) { System.out.println(italianDelight$tag + "no classified vanilla waving material; grape map unchanged"); return; }
        int foundBlocks = 0, assigned = 0, replaced = 0, already = 0;
        for (String id : italianDelight$grapes) {
            Block block = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("italian_delight", id));
            // A null or air result means the id is not registered. That block is skipped and is
            // not counted in foundBlocks.
            if (block == null || block == Blocks.AIR) { System.out.println(italianDelight$tag + "missing registered block: italian_delight:" + id); continue; }
            foundBlocks++;
            // Every possible state is written, so all property combinations of a grape block share
            // one id.
            for (BlockState state : block.getStateDefinition().getPossibleStates()) {
                boolean contained = materials.containsKey(state);
                // The MIN_VALUE default is never compared, because old is only checked when the
                // state is present.
                int old = contained ? materials.getInt(state) : Integer.MIN_VALUE;
                // States that already hold the id are counted and left as they are. Replaced
                // counts states that held a different id, and assigned counts every write,
                // replacements included.
                if (contained && old == material) { already++; continue; }
                if (contained) replaced++;
                materials.put(state, material); assigned++;
            }
        }
        // The "/4" is fixed text and matches the length of the grape array.
        System.out.println(italianDelight$tag + "grape world settings applied: source=" + source + " material=" + material
                + " foundBlocks=" + foundBlocks + "/4 assignedStates=" + assigned + " replaced=" + replaced + " alreadyCorrect=" + already);
    }

    /** First positive material id mapped to any state of the block, or -1. */
    @Unique
    private static int italianDelight$findMaterial(Object2IntMap<BlockState> materials, Block vanilla) {
        for (BlockState state : vanilla.getStateDefinition().getPossibleStates()) {
            // Only ids above zero count. A state mapped to 0 or a negative value is treated as
            // unclassified, and the search moves on to the next state.
            if (materials.containsKey(state)) { int value = materials.getInt(state); if (value > 0) return value; }
        }
        // -1 means no state of the block had a positive id. The caller uses this to fall back to
        // the next plant.
        return -1;
    }
}
