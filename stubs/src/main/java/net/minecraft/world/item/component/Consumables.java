/* Stand-in for Minecraft's Consumables: the default food consumable and the food and drink builders. */
package net.minecraft.world.item.component;

public final class Consumables {
    public static final Consumable DEFAULT_FOOD = defaultFood().build();

    private Consumables() {
    }

    public static Consumable.Builder defaultFood() { return new Consumable.Builder(false); }

    public static Consumable.Builder defaultDrink() { return new Consumable.Builder(true); }
}
