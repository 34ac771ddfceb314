/* Stand-in for JEI's IRecipeRegistration (JEI): where plugins add recipes and info pages. */
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Declares only the recipe and info methods; JEI's interface also offers helpers such as
 * getJeiHelpers.
 */
public interface IRecipeRegistration {
    <T> void addRecipes(IRecipeType<T> recipeType, List<T> recipes);

    <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> ingredientType, Component... descriptions);

    default <T> void addIngredientInfo(T ingredient, IIngredientType<T> ingredientType, Component... descriptions) {
        addIngredientInfo(List.of(ingredient), ingredientType, descriptions);
    }

    default void addItemStackInfo(ItemStack ingredient, Component... descriptions) {
        addIngredientInfo(ingredient, VanillaTypes.ITEM_STACK, descriptions);
    }

    default void addItemStackInfo(List<ItemStack> ingredients, Component... descriptions) {
        addIngredientInfo(ingredients, VanillaTypes.ITEM_STACK, descriptions);
    }
}
