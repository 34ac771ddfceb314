/*
 * Stand-in for Minecraft's Item: an item type with its default components, hover text, durability
 * bar and use hooks. Finishing use runs the CONSUMABLE component.
 */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

public class Item implements ItemLike {
    /** The item that places each block, filled as block items are registered. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        this.components = properties.components;
        String prefix = properties.blockPrefix ? "block." : "item.";
        // A missing id gives the name item.unregistered here; Minecraft throws when an item is
        // built without an id.
        this.descriptionId = properties.id == null ? "item.unregistered"
                : prefix + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
    }

    @Override public Item asItem() { return this; }

    public Map<DataComponentType<?>, Object> components() { return components; }

    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
    }

    public boolean isBarVisible(ItemStack stack) { return stack.isDamaged(); }

    public int getBarWidth(ItemStack stack) {
        // The width is not clamped to 0..13 here, while Minecraft clamps it.
        return Math.round(13.0F - stack.getDamageValue() * 13.0F / stack.getMaxDamage());
    }

    /**
     * Always green here; Minecraft shifts the colour from green toward red as damage rises.
     */
    public int getBarColor(ItemStack stack) { return 0x00FF00; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** Starts eating or drinking when the item is consumable and the player may. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (consumable == null || food != null && !food.canAlwaysEat() && !player.getFoodData().needsFood()) {
            return InteractionResult.PASS;
        }
        // The player does not start using the item here, unlike Minecraft, which begins the use so
        // that finishUsingItem runs later.
        return InteractionResult.CONSUME;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable == null ? stack : consumable.onConsume(level, entity, stack);
    }

    @Override public String toString() { return descriptionId; }

    /** Where a tooltip is shown; the level is null outside a world. */
    public interface TooltipContext {
        Level level();
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private boolean blockPrefix;

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
        }

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties food(FoodProperties food) { return food(food, net.minecraft.world.item.component.Consumables.DEFAULT_FOOD); }

        public Properties food(FoodProperties food, Consumable consumable) {
            component(DataComponents.FOOD, food);
            return component(DataComponents.CONSUMABLE, consumable);
        }

        public Properties compostable(ContextIntProvider chance) { return component(DataComponents.COMPOSTABLE, chance); }
        /** Crafting is not modelled, so the remainder is not kept. */
        public Properties craftRemainder(Item item) { return this; }
        public Properties useBlockDescriptionPrefix() { this.blockPrefix = true; return this; }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
