/* Stand-in for Alcocraft's AlcocraftJeiPlugin (Alcocraft): lists BrewingRecipes.ALL in JEI. */
package net.hadrus.alcocraft.fabric;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.resources.Identifier;

public class AlcocraftJeiPlugin implements IModPlugin {
    public static final IRecipeType<BrewingRecipes.Brew> BREWING =
            IRecipeType.create("alcocraft", "brewing", BrewingRecipes.Brew.class);

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("alcocraft", "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(BREWING, List.of(BrewingRecipes.ALL));
    }
}
