/* Stand-in for Minecraft's MutableComponent: a component that can take a style. */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String kind;
    private final String text;
    private final List<Object> args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String kind, String text, List<Object> args) {
        this.kind = kind;
        this.text = text;
        this.args = List.copyOf(args);
    }

    @Override public String kind() { return kind; }
    @Override public String text() { return text; }
    @Override public List<Object> args() { return args; }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(List.of(formats));
        return this;
    }

    @Override public String getString() {
        if (!kind.equals("translate")) return text;
        Object[] resolved = args.stream().map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        // A format that does not fit its arguments throws here, while Minecraft shows the text
        // unformatted instead.
        return String.format(Language.getInstance().getOrDefault(text), resolved);
    }

    /**
     * Style takes no part in equality here, while Minecraft compares it.
     */
    @Override public boolean equals(Object other) {
        return other instanceof Component c && c.kind().equals(kind) && c.text().equals(text) && c.args().equals(args);
    }

    @Override public int hashCode() { return kind.hashCode() * 31 * 31 + text.hashCode() * 31 + args.hashCode(); }

    @Override public String toString() { return kind + "{" + text + (args.isEmpty() ? "" : ", " + args) + "}"; }
}
