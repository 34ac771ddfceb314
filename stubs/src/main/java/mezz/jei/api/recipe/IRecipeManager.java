/* Stand-in for JEI's IRecipeManager (JEI): looks up and hides recipes at run time. */
package mezz.jei.api.recipe;

import java.util.Collection;

import mezz.jei.api.recipe.types.IRecipeType;

public interface IRecipeManager {
    <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> recipeType);

    <T> void hideRecipes(IRecipeType<T> recipeType, Collection<T> recipes);
}
