/* Stand-in for JEI's IJeiHelpers (JEI): gives plugins JEI's helpers. */
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
