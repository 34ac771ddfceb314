/* Stand-in for Minecraft's ContextIntProviders: constants, and the composting chances in percent. */
package net.minecraft.world.level.storage.loot.providers.number.ints;

public final class ContextIntProviders {
    public static final ContextIntProvider COMPOSTABLE_LOW = constant(30);
    public static final ContextIntProvider COMPOSTABLE_MEDIUM = constant(50);

    private ContextIntProviders() {
    }

    public static ContextIntProvider constant(int value) {
        return (context, fallback) -> value;
    }
}
