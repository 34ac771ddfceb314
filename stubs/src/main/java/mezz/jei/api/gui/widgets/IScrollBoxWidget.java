/* Stand-in for JEI's IScrollBoxWidget (JEI): a scrolling box of text lines. */
package mezz.jei.api.gui.widgets;

import java.util.List;

import net.minecraft.network.chat.FormattedText;

public interface IScrollBoxWidget {
    IScrollBoxWidget setContents(List<FormattedText> text);
}
