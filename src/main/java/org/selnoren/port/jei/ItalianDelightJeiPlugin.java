/*
 * Registers this mod's JEI content: a wood-oven category fed by a fixed list of raw-to-cooked item
 * ids, and two wine-keg categories (regular and large) that share one recipe list built from
 * WineBrewingRecipe.RECIPES. JEI calls registerCategories, registerRecipes and
 * registerRecipeCatalysts during loading, and onRuntimeAvailable once the runtime exists. The
 * IRecipeType constants are what tie each category to its recipes and its catalyst block. Items
 * are named by string ids and looked up in the item registry when needed. Wine items are found by
 * scanning the registry for WineDrinkItem and split into bottle and glass info pages by isBottle.
 */
package org.selnoren.port.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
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
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.selnoren.port.WineBrewingRecipe;
import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineEffect;

@JeiPlugin
public final class ItalianDelightJeiPlugin implements IModPlugin {
    private static final String MOD = "italian_delight";

    private static Identifier id(String ns, String path) {
        return Identifier.fromNamespaceAndPath(ns, path);
    }

    // Ids without a namespace belong to this mod.
    private static Identifier id(String full) {
        // Only the first colon splits. For example, "alcocraft:spruce_keg" becomes namespace
        // "alcocraft" and path "spruce_keg", while "wood_oven" has no colon, so indexOf gives -1
        // and the id becomes italian_delight:wood_oven.
        int i = full.indexOf(':');
        return i < 0 ? id(MOD, full) : id(full.substring(0, i), full.substring(i + 1));
    }

    /**
     * Each call looks the item up in the registry again, and nothing is cached, so the helpers
     * depend on the registry contents at the time they are called.
     */
    private static Item item(String full) { return BuiltInRegistries.ITEM.getValue(id(full)); }
    private static ItemStack stack(String path) { return new ItemStack(item(path)); }

    @Override
    public Identifier getPluginUid() {
        return id(MOD, "jei_integration");
    }

    /**
     * Oven recipes keep item ids rather than stacks; the category turns them into stacks in
     * setRecipe. A WineRecipe pairs one brew with the vessel it is shown for: true for a bottle,
     * false for a glass.
     */
    private record OvenRecipe(String input, String output) {}
    private record WineRecipe(WineBrewingRecipe brew, boolean bottle) {}

    /**
     * WINE and LARGE_WINE share the WineRecipe class and the same recipe list, so only the recipe
     * type tells JEI which keg category a recipe belongs to.
     */
    private static final IRecipeType<OvenRecipe> OVEN = IRecipeType.create(MOD, "wood_oven", OvenRecipe.class);
    private static final IRecipeType<WineRecipe> WINE = IRecipeType.create(MOD, "wine_keg", WineRecipe.class);
    private static final IRecipeType<WineRecipe> LARGE_WINE = IRecipeType.create(MOD, "large_wine_keg", WineRecipe.class);

    private static final List<OvenRecipe> OVEN_RECIPES = List.of(
            new OvenRecipe("raw_margherita", "pizza_margehrita"),
            new OvenRecipe("raw_diavola", "pizza_diavola"),
            new OvenRecipe("raw_mushroom_pizza", "mushroom_pizza"),
            new OvenRecipe("raw_dante_special", "dantes_spacial"),
            new OvenRecipe("pizza_al_prosciutto", "ham_pizza"));

    /**
     * Each brew yields two entries, the bottle one first, so every wine is shown once per vessel.
     * For example, 3 brews give 6 recipes in each keg category. The list is built once, when the
     * class initialises, from whatever RECIPES holds then.
     */
    private static final List<WineRecipe> WINE_RECIPES = WineBrewingRecipe.RECIPES.stream()
            .flatMap(brew -> Stream.of(new WineRecipe(brew, true), new WineRecipe(brew, false))).toList();

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper gui = registration.getJeiHelpers().getGuiHelper();
        // The false flag makes the WINE category and the true flag makes the LARGE_WINE one,
        // because getRecipeType chooses the type from that flag.
        registration.addRecipeCategories(
                new OvenCategory(gui),
                new WineCategory(gui, false),
                new WineCategory(gui, true));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(OVEN, OVEN_RECIPES);
        registration.addRecipes(WINE, WINE_RECIPES);
        // The same list is registered under both keg types. Only the large category's batch
        // multiplier changes the counts it shows.
        registration.addRecipes(LARGE_WINE, WINE_RECIPES);

        registration.addIngredientInfo(stack("grape_bunch"), VanillaTypes.ITEM_STACK,
                Component.translatable("jei.italian_delight.grapes.red.growing"),
                Component.translatable("jei.italian_delight.grapes.red.seeds"),
                Component.translatable("jei.italian_delight.grapes.red.wines"));
        registration.addIngredientInfo(stack("white_grape_bunch"), VanillaTypes.ITEM_STACK,
                Component.translatable("jei.italian_delight.grapes.white.growing"),
                Component.translatable("jei.italian_delight.grapes.white.seeds"),
                Component.translatable("jei.italian_delight.grapes.white.wines"));
        // These components are built once and reused on several pages. The keybind components show
        // whatever keys the player has bound for sneak and use.
        Component nausea = Component.translatable("tooltip.italian_delight.wine.nausea");
        Component sneak = Component.keybind("key.sneak");
        Component use = Component.keybind("key.use");
        List<ItemStack> bottles = new ArrayList<>();
        List<ItemStack> glasses = new ArrayList<>();
        // Every registered item is checked, so each WineDrinkItem gets exactly one of the two
        // pages below, depending on isBottle.
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof WineDrinkItem wine) {
                (wine.isBottle() ? bottles : glasses).add(new ItemStack(wine));
            }
        }
        registration.addItemStackInfo(bottles,
                Component.translatable("jei.italian_delight.wine.bottle_servings"),
                Component.translatable("tooltip.italian_delight.wine.pour", sneak, use),
                nausea);
        registration.addItemStackInfo(glasses,
                Component.translatable("tooltip.italian_delight.wine.place_glass", sneak, use),
                nausea);
        // The empty glass gets both the place and the fill text, because it is what gets filled,
        // and it is not a WineDrinkItem.
        registration.addItemStackInfo(stack("empty_wine_glass"),
                Component.translatable("tooltip.italian_delight.wine.place_glass", sneak, use),
                Component.translatable("tooltip.italian_delight.wine.fill_glass", sneak, use));
    }

    // Hides the anvil repair recipes that JEI lists for wine bottles.
    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        IRecipeManager recipes = runtime.getRecipeManager();
        // The match checks only the recipe outputs, so anvil recipes that produce glasses stay
        // visible.
        List<IJeiAnvilRecipe> bottleRepairs = recipes
                .createRecipeLookup(RecipeTypes.ANVIL)
                .get()
                .filter(recipe -> recipe.getOutputs().stream()
                        .anyMatch(stack -> stack.getItem() instanceof WineDrinkItem wine && wine.isBottle()))
                .toList();
        recipes.hideRecipes(RecipeTypes.ANVIL, bottleRepairs);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The regular keg category uses the Alcocraft spruce keg as its station and the large one
        // uses the super keg. The icon in WineCategory makes the same distinction.
        registration.addCraftingStation(OVEN, item("wood_oven"));
        registration.addCraftingStation(WINE, item("alcocraft:spruce_keg"));
        registration.addCraftingStation(LARGE_WINE, item("alcocraft:super_keg"));
    }

    /**
     * Draws a 140 by 54 panel with the raw input at the top left, a single oak plank fuel slot
     * below it and the cooked output to the right.
     */
    private static final class OvenCategory implements IRecipeCategory<OvenRecipe> {
        private final IDrawable icon;

        private OvenCategory(IGuiHelper gui) {
            icon = gui.createDrawableItemStack(stack("wood_oven"));
        }

        @Override public IRecipeType<OvenRecipe> getRecipeType() { return OVEN; }
        @Override public Component getTitle() { return Component.translatable("block.italian_delight.wood_oven"); }
        @Override public int getWidth() { return 140; }
        @Override public int getHeight() { return 54; }
        @Override public IDrawable getIcon() { return icon; }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, OvenRecipe recipe, IFocusGroup focuses) {
            builder.addInputSlot(12, 8).setStandardSlotBackground().add(stack(recipe.input()));
            // The fuel slot always shows oak planks, whatever the recipe. The tooltip passes a
            // fixed 25 as the argument to the fuel translation.
            builder.addInputSlot(12, 31).setStandardSlotBackground()
                    .add(new ItemStack(Items.OAK_PLANKS))
                    .addRichTooltipCallback((view, tooltip) -> tooltip.add(
                            Component.translatable("jei.italian_delight.oven.fuel", 25)));
            builder.addOutputSlot(92, 19).setOutputSlotBackground().add(stack(recipe.output()));
        }
    }

    /**
     * One flag, large, chooses the recipe type, title, icon and a batch multiplier of 4 or 1.
     * Every count shown in this category is scaled by that multiplier.
     */
    private static final class WineCategory implements IRecipeCategory<WineRecipe> {
        private final IDrawable icon;
        private final boolean large;
        private final int batchMultiplier;

        private WineCategory(IGuiHelper gui, boolean large) {
            this.large = large;
            batchMultiplier = large ? 4 : 1;
            icon = gui.createDrawableItemStack(stack(large ? "alcocraft:super_keg" : "empty_wine_bottle"));
        }

        @Override public IRecipeType<WineRecipe> getRecipeType() { return large ? LARGE_WINE : WINE; }
        @Override public Component getTitle() { return Component.translatable(large ? "jei.italian_delight.wine.large_title" : "jei.italian_delight.wine.title"); }
        @Override public int getWidth() { return 150; }
        @Override public int getHeight() { return 104; }
        @Override public IDrawable getIcon() { return icon; }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, WineRecipe recipe, IFocusGroup focuses) {
            List<String> ingredients = recipe.brew().ingredients();
            // Ingredients fill a two-column grid with a 22-pixel pitch: i=0 sits at (6,6), i=1 at
            // (28,6), i=2 at (6,28) and i=3 at (28,28).
            for (int i = 0; i < ingredients.size(); i++) {
                builder.addInputSlot(6 + (i % 2) * 22, 6 + (i / 2) * 22).setStandardSlotBackground()
                        .add(new ItemStack(item(ingredients.get(i)), batchMultiplier));
            }
            // Water and the vessel sit in the column at x=59. The water count is scaled by the
            // multiplier, but the vessel stack is always 1.
            builder.addInputSlot(59, 6).setStandardSlotBackground().add(new ItemStack(Items.WATER_BUCKET, batchMultiplier));
            builder.addInputSlot(59, 32).setStandardSlotBackground()
                    .add(stack(recipe.bottle() ? "empty_wine_bottle" : "empty_wine_glass"));

            String wine = recipe.brew().name();
            // A bottle uses the brew name itself as the item id, while a glass adds the prefix
            // "wine_glass_". So a brew named N gives N or wine_glass_N.
            Item output = item(recipe.bottle() ? wine : "wine_glass_" + wine);
            // The regular keg shows 3 bottles or 6 glasses. The large keg multiplies these by 4,
            // giving 12 bottles or 24 glasses.
            int count = (recipe.bottle() ? 3 : 6) * batchMultiplier;
            builder.addOutputSlot(112, 20).setOutputSlotBackground().add(new ItemStack(output, count));
        }

        @Override
        public void createRecipeExtras(IRecipeExtrasBuilder builder, WineRecipe recipe, IFocusGroup focuses) {
            // A mutable copy is needed because one line per wine effect is added after the fixed
            // opening lines. The scroll box starts at y=58, below the slots, and at 44 high it
            // ends inside the 104-pixel panel.
            List<FormattedText> instructions = new ArrayList<>(List.of(
                    brewingInstructions(),
                    Component.translatable("jei.italian_delight.wine.vessels"),
                    batchSize(),
                    Component.translatable("jei.italian_delight.wine.glass_effects")));
            for (WineEffect effect : WineEffect.forWine(recipe.brew().name())) {
                // Each effect that WineEffect.forWine returns for this brew name adds one line,
                // built by description(1).
                instructions.add(effect.description(1));
            }
            instructions.add(Component.translatable("jei.italian_delight.wine.bottle_servings"));
            instructions.add(Component.translatable("tooltip.italian_delight.wine.nausea"));
            builder.addScrollBoxWidget(150, 44, 0, 58).setContents(instructions);
        }

        private Component brewingInstructions() {
            return Component.translatable(large
                    ? "jei.italian_delight.wine.large_brewing"
                    : "jei.italian_delight.wine.brewing");
        }

        /**
         * The two arguments are the same numbers setRecipe shows: 3 and 6 for the regular keg, and
         * 12 and 24 for the large keg.
         */
        private Component batchSize() {
            return Component.translatable("jei.italian_delight.wine.batch",
                    3 * batchMultiplier,
                    6 * batchMultiplier);
        }
    }
}
