/* Stand-in for Minecraft's CreativeModeTab: a tab whose items are listed when it is shown. */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    protected CreativeModeTab(Builder builder) {
        this.generator = builder.generator;
    }

    public static Builder builder() { return new Builder(); }

    /** Runs the tab's generator, as the game does when the tab is opened. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), new Output() {
            @Override public void accept(ItemStack stack) { items.add(stack); }
        });
        return items;
    }

    public record ItemDisplayParameters() {
    }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        /** The title is shown on the tab in the game; the stand-in shows nothing. */
        public Builder title(Component title) { return this; }
        /** The icon is drawn on the tab in the game; the stand-in draws nothing. */
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
