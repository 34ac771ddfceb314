/* Stand-in for JEI's RecipeIngredientRole (JEI): what a slot is for. */
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }
