/*
 * Holds the fixed list of wine brewing recipes as plain data, each entry pairing a wine name with
 * the namespaced ids of the items that make it.
 */
package org.selnoren.port;

import java.util.List;

public record WineBrewingRecipe(String name, List<String> ingredients) {
    /**
     * Six unmodifiable entries; an id given twice, such as sweet berries, appears twice in its
     * list. The names match the keys used by WineEffect and WineKegColors.
     */
    public static final List<WineBrewingRecipe> RECIPES = List.of(
        new WineBrewingRecipe("rosewine", List.of("italian_delight:grape_bunch", "minecraft:rose_bush", "minecraft:sugar", "minecraft:sweet_berries")),
        new WineBrewingRecipe("sweet_berry_wine", List.of("minecraft:sweet_berries", "minecraft:sweet_berries", "italian_delight:grape_bunch", "minecraft:sugar")),
        new WineBrewingRecipe("glowberry_wine", List.of("minecraft:glow_berries", "minecraft:glow_berries", "italian_delight:white_grape_bunch", "minecraft:sugar")),
        new WineBrewingRecipe("hellhound_wine", List.of("italian_delight:grape_bunch", "minecraft:nether_wart", "minecraft:blaze_powder", "minecraft:sugar")),
        new WineBrewingRecipe("dragonborn_wine", List.of("italian_delight:grape_bunch", "minecraft:dragon_breath", "minecraft:sugar", "minecraft:glow_berries")),
        new WineBrewingRecipe("spumante", List.of("italian_delight:white_grape_bunch", "italian_delight:white_grape_bunch", "minecraft:glowstone_dust", "minecraft:sugar"))
    );
}
