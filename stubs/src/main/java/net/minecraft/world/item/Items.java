/* Stand-in for Minecraft's Items: the vanilla items the mod, its data and its tests name. */
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1));
    public static final Item SHEARS = register("shears", new Item.Properties().durability(238));
    public static final Item SUGAR = register("sugar", new Item.Properties());
    /**
     * No food or planting here; in Minecraft both berries are food that also plant their bushes.
     */
    public static final Item SWEET_BERRIES = register("sweet_berries", new Item.Properties());
    public static final Item GLOW_BERRIES = register("glow_berries", new Item.Properties());
    public static final Item ROSE_BUSH = register("rose_bush", new Item.Properties());
    public static final Item NETHER_WART = register("nether_wart", new Item.Properties());
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item.Properties());
    public static final Item DRAGON_BREATH = register("dragon_breath", new Item.Properties());
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item.Properties());
    public static final Item COAL = fuel("coal", 1600);
    public static final Item STICK = fuel("stick", 100);
    /**
     * Logs and planks, like rose bush and nether wart above, are plain items here, not block items
     * as in Minecraft, so they place nothing.
     */
    public static final Item OAK_PLANKS = fuel("oak_planks", 300);
    public static final Item SPRUCE_PLANKS = fuel("spruce_planks", 300);
    public static final Item BIRCH_PLANKS = fuel("birch_planks", 300);
    public static final Item OAK_LOG = fuel("oak_log", 300);
    public static final Item SPRUCE_LOG = fuel("spruce_log", 300);
    public static final Item BIRCH_LOG = fuel("birch_log", 300);

    private Items() {
    }

    private static Item fuel(String name, int ticks) {
        return register(name, new Item.Properties()
                .component(DataComponents.COOKING_FUEL, new CookingFuel(ContextIntProviders.constant(ticks))));
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
