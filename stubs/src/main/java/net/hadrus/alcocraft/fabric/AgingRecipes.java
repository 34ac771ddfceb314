/* Stand-in for Alcocraft's AgingRecipes (Alcocraft): aging recipes by input item id. */
package net.hadrus.alcocraft.fabric;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public final class AgingRecipes {
    public static final Map<String, Recipe> RECIPES = new LinkedHashMap<>();

    private AgingRecipes() {}

    public static void registerBottled(String input, String output, String emptyVessel, int days, int color,
                                       String vintageKey) {
        RECIPES.put(input, new Recipe(input, output, emptyVessel, days, color, vintageKey, 4));
    }

    public static void registerGlasses(String input, String output, String emptyVessel, int days, int color,
                                       String vintageKey) {
        RECIPES.put(input, new Recipe(input, output, emptyVessel, days, color, vintageKey, 8));
    }

    static Recipe find(ItemStack stack) {
        return RECIPES.get(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    }

    /** capacity is how many vessels one barrel batch holds. */
    public record Recipe(String input, String output, String emptyVessel, int days, int color,
                         String vintageKey, int capacity) {}
}
