/*
 * JEI (job 16): the mod's plugin, started by the host with Alcocraft's, gives three categories,
 * their recipes, layouts, catalysts and info pages, and hides only the wine-bottle anvil repairs;
 * Alcocraft's own list leaves the wines out.
 */
package org.selnoren.port.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.library.JeiHost;
import net.fabricmc.loader.impl.launch.StandInHost;
import net.hadrus.alcocraft.fabric.AlcocraftJeiPlugin;
import net.hadrus.alcocraft.fabric.BrewingRecipes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.ItalianDelightPort;
import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineEffect;

class JeiTest {
    private static JeiHost jei;

    @BeforeAll
    static void start() {
        StandInHost.start();
        jei = JeiHost.last();
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id.contains(":") ? id : "italian_delight:" + id));
    }

    @SuppressWarnings("unchecked")
    private static JeiHost.Layout layout(int category, int recipe) {
        IRecipeType<Object> type = (IRecipeType<Object>) jei.categories.get(category).getRecipeType();
        return jei.layout(type, jei.recipes.get(type).get(recipe));
    }

    private static List<Object> outputs(JeiHost.Slot slot) {
        return List.of(slot.role(), slot.stacks().get(0).getItem(), slot.stacks().get(0).getCount());
    }

    @Test
    void categoriesRecipesCatalystsInfoAndHiddenBottleRepairs() {
        List<IRecipeCategory<?>> cats = jei.categories;
        assertEquals(List.of("wood_oven", "wine_keg", "large_wine_keg"), cats.stream().map(c -> c.getRecipeType().getUid().getPath()).toList());
        assertEquals(Component.translatable("jei.italian_delight.wine.large_title"), cats.get(2).getTitle());
        assertEquals(List.of(150, 104), List.of(cats.get(1).getWidth(), cats.get(1).getHeight()));
        assertEquals(item("alcocraft:super_keg"), ((JeiHost.Icon) cats.get(2).getIcon()).stack().getItem());
        assertEquals(5, jei.recipes.get(cats.get(0).getRecipeType()).size());
        assertEquals(12, jei.recipes.get(cats.get(1).getRecipeType()).size());
        assertEquals(12, jei.recipes.get(cats.get(2).getRecipeType()).size());

        // The keg's first recipes are rosewine's bottle and glass.
        JeiHost.Layout bottle = layout(1, 0);
        assertEquals(List.of(RecipeIngredientRole.OUTPUT, item("rosewine"), 3), outputs(bottle.slots().get(6)));
        assertEquals(List.of(RecipeIngredientRole.OUTPUT, item("wine_glass_rosewine"), 6), outputs(layout(1, 1).slots().get(6)));
        JeiHost.Layout large = layout(2, 1);
        assertEquals(List.of(RecipeIngredientRole.INPUT, Items.WATER_BUCKET, 4), outputs(large.slots().get(4)));
        assertEquals(List.of(RecipeIngredientRole.OUTPUT, item("wine_glass_rosewine"), 24), outputs(large.slots().get(6)));
        assertEquals(6 + WineEffect.forWine("rosewine").size(), bottle.scrollBox().size());
        assertEquals(Component.translatable("jei.italian_delight.wine.batch", 12, 24), large.scrollBox().get(2));

        assertEquals(List.of(item("wood_oven")), jei.catalysts.get(cats.get(0).getRecipeType()));
        assertEquals(List.of(item("alcocraft:spruce_keg")), jei.catalysts.get(cats.get(1).getRecipeType()));
        assertEquals(List.of(item("alcocraft:super_keg")), jei.catalysts.get(cats.get(2).getRecipeType()));
        assertEquals(5, jei.info.size());
        assertTrue(jei.info.get(2).ingredients().stream().allMatch(s -> ((ItemStack) s).getItem() instanceof WineDrinkItem w && w.isBottle()));
        assertEquals(List.of(item("empty_wine_glass")), jei.info.get(4).ingredients().stream().map(s -> ((ItemStack) s).getItem()).toList());

        // Only the shears' repair stays among JEI's anvil recipes.
        assertEquals(List.of(Items.SHEARS), jei.createRecipeLookup(RecipeTypes.ANVIL).get().map(r -> r.getOutputs().get(0).getItem()).toList());
        assertEquals(jei.info.get(2).ingredients().size(), jei.hidden.get(RecipeTypes.ANVIL).size());

        assertTrue(jei.recipes.get(AlcocraftJeiPlugin.BREWING).stream().noneMatch(b -> ItalianDelightPort.isWine(((BrewingRecipes.Brew) b).name())));
        assertTrue(Arrays.stream(BrewingRecipes.ALL).anyMatch(b -> ItalianDelightPort.isWine(b.name())));
    }

    @Test
    void ovenLayoutShowsInputOakPlankFuelWithItsTooltipAndOutput() {
        JeiHost.Layout oven = layout(0, 0);
        assertEquals(List.of(RecipeIngredientRole.INPUT, item("raw_margherita"), 1), outputs(oven.slots().get(0)));
        assertEquals(List.of(Items.OAK_PLANKS, 12, 31), List.of(oven.slots().get(1).stacks().get(0).getItem(), oven.slots().get(1).x(), oven.slots().get(1).y()));
        assertEquals(List.of(Component.translatable("jei.italian_delight.oven.fuel", 25)), oven.slots().get(1).tooltip());
        assertEquals(List.of(RecipeIngredientRole.OUTPUT, item("pizza_margehrita"), 1), outputs(oven.slots().get(2)));
        assertTrue(oven.scrollBox().isEmpty());
    }
}
