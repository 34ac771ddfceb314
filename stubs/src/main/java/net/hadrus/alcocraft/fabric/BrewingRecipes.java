/* Stand-in for Alcocraft's BrewingRecipes (Alcocraft): the keg brews; beerIndex is one-based. */
package net.hadrus.alcocraft.fabric;

public final class BrewingRecipes {
    public static final Brew[] ALL = {
        new Brew("wheat_beer", new String[]{"minecraft:wheat", "minecraft:wheat", "minecraft:sugar"}),
        new Brew("nether_ale", new String[]{"minecraft:nether_wart", "minecraft:wheat", "minecraft:sugar"}),
        new Brew("honey_mead", new String[]{"minecraft:honey_bottle", "minecraft:wheat", "minecraft:sugar"})
    };

    private BrewingRecipes() {}

    public record Brew(String name, String[] ingredients) {}
}
