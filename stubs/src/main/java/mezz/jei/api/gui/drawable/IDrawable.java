/* Stand-in for JEI's IDrawable (JEI): something JEI draws, such as a category icon. */
package mezz.jei.api.gui.drawable;

public interface IDrawable {}
