/* Stand-in for Minecraft's LivingEntity: active effects and the two hands. */
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    /** A new effect replaces one of the same type unless that one is stronger, or as strong and longer. */
    public boolean addEffect(MobEffectInstance effect) {
        // A weaker but longer effect is discarded here, while the game keeps it hidden to resume
        // after the stronger one ends.
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    public abstract ItemStack getItemInHand(InteractionHand hand);
    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public boolean hasInfiniteMaterials() { return false; }
}
