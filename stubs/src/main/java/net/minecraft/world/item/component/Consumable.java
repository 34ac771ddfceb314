/*
 * Stand-in for Minecraft's Consumable component: finishing use feeds a player the item's food,
 * runs the consume effects on the server and uses up one item.
 */
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record Consumable(boolean drink, List<ConsumeEffect> onConsumeEffects) {
    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null && entity instanceof Player player) player.getFoodData().eat(food);
        // No consume sound, particles or use statistic follow here, unlike in Minecraft.
        if (!level.isClientSide()) onConsumeEffects.forEach(effect -> effect.apply(level, stack, entity));
        stack.consume(1, entity);
        return stack;
    }

    public static final class Builder {
        private final boolean drink;
        private final List<ConsumeEffect> effects = new ArrayList<>();

        Builder(boolean drink) {
            this.drink = drink;
        }

        public Builder onConsume(ConsumeEffect effect) { effects.add(effect); return this; }

        public Consumable build() { return new Consumable(drink, List.copyOf(effects)); }
    }
}
