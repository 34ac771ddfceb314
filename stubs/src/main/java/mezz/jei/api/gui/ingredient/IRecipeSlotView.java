/* Stand-in for JEI's IRecipeSlotView (JEI): a laid-out slot, as its tooltip callback sees it. */
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {}
