/*
 * Stand-in for JEI's loader and runtime (JEI): runs the plugins in JEI's order, keeps what they register,
 * holds JEI's anvil repairs and hides recipes; layout() lays a recipe out through its category for tests.
 */
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.IScrollBoxWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Unlike JEI, nothing is drawn or shown: each registration only lands in these public collections,
 * and last keeps the newest host.
 */
public final class JeiHost implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiRuntime, IRecipeManager, IJeiHelpers, IGuiHelper {
    public record Icon(ItemStack stack) implements IDrawable {}
    public record Info(List<?> ingredients, List<Component> lines) {}
    public record AnvilRecipe(List<ItemStack> getOutputs) implements IJeiAnvilRecipe {}

    private static final IFocusGroup NO_FOCUS = new IFocusGroup() {};
    private static JeiHost last;

    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<IRecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<IRecipeType<?>, List<Object>> hidden = new LinkedHashMap<>();
    public final Map<IRecipeType<?>, List<Item>> catalysts = new LinkedHashMap<>();
    public final List<Info> info = new ArrayList<>();

    public static JeiHost last() {
        return last;
    }

    public static JeiHost load(List<IModPlugin> plugins) {
        JeiHost host = last = new JeiHost();
        host.addRecipes(RecipeTypes.ANVIL, anvilRepairs());
        plugins.forEach(p -> p.registerCategories(host));
        plugins.forEach(p -> p.registerRecipes(host));
        plugins.forEach(p -> p.registerRecipeCatalysts(host));
        plugins.forEach(p -> p.onRuntimeAvailable(host));
        return host;
    }

    // As JEI does: each damageable item is repaired on the anvil into a whole one.
    private static List<IJeiAnvilRecipe> anvilRepairs() {
        List<IJeiAnvilRecipe> repairs = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            ItemStack whole = new ItemStack(item);
            if (whole.isDamageableItem()) repairs.add(new AnvilRecipe(List.of(whole)));
        }
        return repairs;
    }

    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IGuiHelper getGuiHelper() { return this; }
    @Override public IRecipeManager getRecipeManager() { return this; }
    /**
     * Keeps the stack in a record rather than making a drawable that renders it, as JEI's helper
     * does.
     */
    @Override public IDrawable createDrawableItemStack(ItemStack ingredient) { return new Icon(ingredient); }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        categories.addAll(Arrays.asList(recipeCategories));
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
    }

    @Override
    public <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> ingredientType, Component... descriptions) {
        info.add(new Info(List.copyOf(ingredients), List.of(descriptions)));
    }

    @Override
    public void addCraftingStation(IRecipeType<?> recipeType, ItemLike... itemLikes) {
        for (ItemLike item : itemLikes) catalysts.computeIfAbsent(recipeType, t -> new ArrayList<>()).add(item.asItem());
    }

    // The recipes of a type that are not hidden.
    @Override
    public <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> recipeType) {
        List<Object> gone = hidden.getOrDefault(recipeType, List.of());
        return () -> recipes.getOrDefault(recipeType, List.of()).stream()
                .filter(r -> !gone.contains(r)).<R>map(recipeType.getRecipeClass()::cast);
    }

    @Override
    public <T> void hideRecipes(IRecipeType<T> recipeType, Collection<T> list) {
        hidden.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
    }

    // Lays a recipe out as JEI does when showing it: its category's setRecipe, then createRecipeExtras.
    @SuppressWarnings("unchecked")
    public <T> Layout layout(IRecipeType<T> recipeType, T recipe) {
        Layout layout = new Layout(new ArrayList<>(), new ArrayList<>());
        for (IRecipeCategory<?> category : categories) {
            if (category.getRecipeType().equals(recipeType)) {
                ((IRecipeCategory<T>) category).setRecipe(layout, recipe, NO_FOCUS);
                ((IRecipeCategory<T>) category).createRecipeExtras(layout, recipe, NO_FOCUS);
            }
        }
        return layout;
    }

    public record Layout(List<Slot> slots, List<FormattedText> scrollBox)
            implements IRecipeLayoutBuilder, IRecipeExtrasBuilder, IScrollBoxWidget {
        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, new ArrayList<>(), new ArrayList<>());
            slots.add(slot);
            return slot;
        }

        /**
         * Width, height and position are ignored, and the layout itself stands in for the widget,
         * so setContents only collects the text.
         */
        @Override public IScrollBoxWidget addScrollBoxWidget(int width, int height, int xPos, int yPos) { return this; }
        @Override public IScrollBoxWidget setContents(List<FormattedText> text) { scrollBox.addAll(text); return this; }
    }

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks,
            List<IRecipeSlotRichTooltipCallback> callbacks) implements IRecipeSlotBuilder, IRecipeSlotView {
        @Override public IRecipeSlotBuilder add(ItemStack stack) { stacks.add(stack); return this; }
        /**
         * Neither background is set or drawn here, whereas JEI gives the slot its background
         * image.
         */
        @Override public IRecipeSlotBuilder setStandardSlotBackground() { return this; }
        @Override public IRecipeSlotBuilder setOutputSlotBackground() { return this; }
        @Override public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback c) { callbacks.add(c); return this; }

        // The lines the tooltip callbacks add, as when the player hovers the slot.
        public List<FormattedText> tooltip() {
            List<FormattedText> lines = new ArrayList<>();
            callbacks.forEach(c -> c.onRichTooltip(this, lines::add));
            return lines;
        }
    }
}
