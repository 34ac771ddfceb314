/*
 * Runs at the end of BrewingRecipes' static initialiser and replaces ALL with a longer array. The
 * new array keeps every existing brew at its old index and adds one Brew for each
 * WineBrewingRecipe. Because kegs store a 1-based index into ALL, adding at the end leaves
 * existing brews' indices unchanged. @Mutable is what allows the final static field to be
 * reassigned.
 */
package org.selnoren.port.mixin;

import java.util.Arrays;
import java.util.List;

import net.hadrus.alcocraft.fabric.BrewingRecipes;

import org.selnoren.port.WineBrewingRecipe;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BrewingRecipes.class, remap = false)
public abstract class AlcocraftWineRecipesMixin {
    @Shadow @Final @Mutable public static BrewingRecipes.Brew[] ALL;

    // Appends the wine recipes after Alcocraft's own brews.
    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void italianDelight$addWines(CallbackInfo ci) {
        List<WineBrewingRecipe> recipes = WineBrewingRecipe.RECIPES;
        int firstWine = ALL.length;
        // For example, with 5 existing brews and 3 wines, the new array has length 8. The wines
        // occupy slots 5 to 7, which are keg indices 6 to 8.
        BrewingRecipes.Brew[] combined = Arrays.copyOf(ALL, firstWine + recipes.size());
        for (int i = 0; i < recipes.size(); i++) {
            WineBrewingRecipe recipe = recipes.get(i);
            // The ingredient list is converted to the String array that the Brew constructor
            // takes.
            combined[firstWine + i] = new BrewingRecipes.Brew(recipe.name(), recipe.ingredients().toArray(new String[0]));
        }
        ALL = combined;
    }
}
