/* Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: an effect given with a probability. */
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * One effect here; Minecraft's record holds a list of effects.
 */
public record ApplyStatusEffectsConsumeEffect(MobEffectInstance effect, float probability) implements ConsumeEffect {
    @Override public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        if (level.getRandom().nextFloat() >= probability) return false;
        entity.addEffect(new MobEffectInstance(effect));
        return true;
    }
}
