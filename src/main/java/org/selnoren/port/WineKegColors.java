/*
 * Looks up Alcocraft's KegDrinkProfiles.registerWine by reflection and calls it once for each of
 * the six wines found in BrewingRecipes.ALL. Each call passes the wine's one-based position in
 * that array and a fixed value for its name.
 */
package org.selnoren.port;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.hadrus.alcocraft.fabric.BrewingRecipes;

public final class WineKegColors {
    private WineKegColors() {
    }

    public static void register() {
        try {
            Class<?> registry = Class.forName("net.hadrus.alcocraft.fabric.KegDrinkProfiles");
            Class<?> pourer = Class.forName("net.hadrus.alcocraft.fabric.KegDrinkProfiles$WinePourHandler");
            Method register = registry.getMethod(
                "registerWine", int.class, String.class, int.class, pourer);
            Set<String> found = new HashSet<>();
            BrewingRecipes.Brew[] recipes = BrewingRecipes.ALL;
            for (int i = 0; i < recipes.length; i++) {
                String wine = recipes[i].name();
                int color = switch (wine) {
                    case "rosewine" -> -2657903;
                    case "sweet_berry_wine" -> -8115389;
                    case "glowberry_wine" -> -2574001;
                    case "hellhound_wine" -> -5422800;
                    case "dragonborn_wine" -> -8895584;
                    case "spumante" -> -1779829;
                    // 0 marks a recipe that is not one of these wines, and such a recipe is
                    // skipped.
                    default -> 0;
                };
                if (color != 0) {
                    // Static call with a null pour handler; the index is one-based, so the first
                    // recipe is sent as 1.
                    register.invoke(null, i + 1, "italian_delight:" + wine, color, null);
                    found.add(wine);
                }
            }
            // A missing wine is treated as a startup error rather than a partial registration.
            if (found.size() != 6) {
                throw new IllegalStateException("Expected all six Italian Delight wine recipes; found " + found);
            }
            System.out.println("[Italian Delight] Registered six wine gauge colors with Alcocraft.");
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException(
                "Italian Delight wine colors require an Alcocraft build with KegDrinkProfiles support", error);
        }
    }
}
