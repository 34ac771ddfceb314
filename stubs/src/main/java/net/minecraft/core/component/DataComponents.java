/* Stand-in for Minecraft's DataComponents: the item components the mod reads and writes. */
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

/**
 * Each type here is only a name, registered nowhere and given no codec, while Minecraft registers
 * each with its codecs.
 */
public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name");
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("food");
    public static final DataComponentType<Consumable> CONSUMABLE = new DataComponentType<>("consumable");
    public static final DataComponentType<CookingFuel> COOKING_FUEL = new DataComponentType<>("cooking_fuel");
    public static final DataComponentType<ContextIntProvider> COMPOSTABLE = new DataComponentType<>("compostable");

    private DataComponents() {
    }
}
