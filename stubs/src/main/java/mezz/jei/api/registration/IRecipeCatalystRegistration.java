/* Stand-in for JEI's IRecipeCatalystRegistration (JEI): where plugins name the blocks that make a recipe type. */
package mezz.jei.api.registration;

import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
    void addCraftingStation(IRecipeType<?> recipeType, ItemLike... itemLikes);
}
