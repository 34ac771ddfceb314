/*
 * JEI (job 16): three categories, recipes, layouts, catalysts and info pages; only bottle anvil
 * repairs hidden; wines left out of Alcocraft's own list but kept in ALL.
 */
package org.selnoren.port.compat;

import static mezz.jei.api.recipe.RecipeIngredientRole.INPUT;
import static mezz.jei.api.recipe.RecipeIngredientRole.OUTPUT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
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
import org.selnoren.port.WineEffect;

/**
 * JeiTest reads, after startup, what the JEI plugins registered: categories, their recipe lists,
 * slot layouts, catalysts, info pages and hidden recipes.
 */
class JeiTest {
    /**
     * Set once in start and shared by every test, so all tests read the same registration state.
     */
    private static JeiHost jei;

    @BeforeAll
    static void start() {
        StandInHost.start();
        // Runs after StandInHost.start so that JeiHost.last() has a host from that startup to
        // return.
        jei = JeiHost.last();
    }

    private static Item item(String id) {
        // An id without a namespace gets "italian_delight:", so "rosewine" becomes
        // italian_delight:rosewine while "alcocraft:super_keg" is kept as given.
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id.contains(":") ? id : "italian_delight:" + id));
    }

    private static IRecipeType<?> type(int category) {
        // The index follows the registration order asserted in the test: 0 wood_oven, 1 wine_keg,
        // 2 large_wine_keg.
        return jei.categories.get(category).getRecipeType();
    }

    @SuppressWarnings("unchecked")
    private static JeiHost.Layout layout(int category, int recipe) {
        // The unchecked cast lets the wildcard recipe type be paired with a recipe taken from that
        // same type's list; recipe is the index in that list.
        return jei.layout((IRecipeType<Object>) type(category), jei.recipes.get(type(category)).get(recipe));
    }

    private static List<Object> slot(JeiHost.Layout layout, int i) {
        JeiHost.Slot slot = layout.slots().get(i);
        // Only the slot's first stack is read; role, item and count go into one list so a single
        // assertEquals checks all three.
        return List.of(slot.role(), slot.stacks().get(0).getItem(), slot.stacks().get(0).getCount());
    }

    @Test
    void pagesLayoutsCatalystsInfoAndHiddenRepairs() {
        assertEquals(List.of("wood_oven", "wine_keg", "large_wine_keg"), jei.categories.stream().map(c -> c.getRecipeType().getUid().getPath()).toList());
        assertEquals(item("alcocraft:super_keg"), ((JeiHost.Icon) jei.categories.get(2).getIcon()).stack().getItem());
        // Recipe counts per category in the same order: 5 oven recipes, 12 for each keg.
        assertEquals(List.of(5, 12, 12), jei.categories.stream().map(c -> jei.recipes.get(c.getRecipeType()).size()).toList());

        JeiHost.Layout bottle = layout(1, 0);
        // Recipe 1 of the large_wine_keg category, not recipe 0.
        JeiHost.Layout large = layout(2, 1);
        assertEquals(List.of(OUTPUT, item("rosewine"), 3), slot(bottle, 6));
        // Keg recipe 0 pours 3 rosewine bottles and recipe 1 pours 6 glasses, so slot 6 is the
        // output in both layouts.
        assertEquals(List.of(OUTPUT, item("wine_glass_rosewine"), 6), slot(layout(1, 1), 6));
        assertEquals(List.of(INPUT, Items.WATER_BUCKET, 4), slot(large, 4));
        // The large keg takes 4 water buckets and yields 24 glasses, four times the small keg's 6.
        assertEquals(List.of(OUTPUT, item("wine_glass_rosewine"), 24), slot(large, 6));
        // Six fixed lines, plus one line for each effect WineEffect lists for rosewine.
        assertEquals(6 + WineEffect.forWine("rosewine").size(), bottle.scrollBox().size());
        assertEquals(Component.translatable("jei.italian_delight.wine.batch", 12, 24), large.scrollBox().get(2));

        assertEquals(List.of(List.of(item("wood_oven")), List.of(item("alcocraft:spruce_keg")), List.of(item("alcocraft:super_keg"))), jei.categories.stream()
                .map(c -> jei.catalysts.get(c.getRecipeType())).toList());
        assertEquals(5, jei.info.size());
        // Info page 4 is the one whose first ingredient is the empty wine glass.
        assertEquals(item("empty_wine_glass"), ((ItemStack) jei.info.get(4).ingredients().get(0)).getItem());

        // Of JEI's anvil repairs, the bottles' are hidden and the shears' stays.
        assertEquals(jei.info.get(2).ingredients().size(), jei.hidden.get(RecipeTypes.ANVIL).size());
        // After the bottle repairs are hidden, the ANVIL lookup yields only the shears' repair.
        assertEquals(List.of(Items.SHEARS), jei.createRecipeLookup(RecipeTypes.ANVIL).get().map(r -> r.getOutputs().get(0).getItem()).toList());

        assertTrue(jei.recipes.get(AlcocraftJeiPlugin.BREWING).stream().noneMatch(b -> ItalianDelightPort.isWine(((BrewingRecipes.Brew) b).name())));
        assertTrue(Arrays.stream(BrewingRecipes.ALL).anyMatch(b -> ItalianDelightPort.isWine(b.name())));

        JeiHost.Layout oven = layout(0, 0);
        assertEquals(List.of(INPUT, item("raw_margherita"), 1), slot(oven, 0));
        assertEquals(List.of(INPUT, Items.OAK_PLANKS, 1), slot(oven, 1));
        // The plank slot's tooltip is one line: the fuel text with the argument 25.
        assertEquals(List.of(Component.translatable("jei.italian_delight.oven.fuel", 25)), oven.slots().get(1).tooltip());
        assertEquals(List.of(OUTPUT, item("pizza_margehrita"), 1), slot(oven, 2));
    }
}
