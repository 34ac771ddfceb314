/* Stand-in for JEI's IFocusGroup (JEI): what the player looked up (never used here). */
package mezz.jei.api.recipe;

public interface IFocusGroup {}
