/* Stand-in for JEI's IRecipeExtrasBuilder (JEI): adds widgets beside a recipe's slots. */
package mezz.jei.api.gui.widgets;

public interface IRecipeExtrasBuilder {
    IScrollBoxWidget addScrollBoxWidget(int width, int height, int xPos, int yPos);
}
