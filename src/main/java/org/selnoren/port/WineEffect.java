/*
 * Per-serving potion effects for each wine, looked up by name, with aged wines getting half again
 * the duration. Items call forWine for the list, then createInstance to apply each effect and
 * description for its tooltip line.
 */
package org.selnoren.port;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public record WineEffect(Holder<MobEffect> type, int ticksPerServing, int amplifier) {
    // Per-serving effects keyed by base wine name; durations are in ticks.
    private static final Map<String, List<WineEffect>> EFFECTS = Map.of(
        "rosewine", List.of(new WineEffect(MobEffects.REGENERATION, 1200, 1)),
        "sweet_berry_wine", List.of(new WineEffect(MobEffects.ABSORPTION, 1200, 0)),
        "glowberry_wine", List.of(new WineEffect(MobEffects.GLOWING, 1800, 1)),
        "hellhound_wine", List.of(new WineEffect(MobEffects.FIRE_RESISTANCE, 2400, 1)),
        "dragonborn_wine", List.of(
            new WineEffect(MobEffects.SLOW_FALLING, 3600, 1),
            new WineEffect(MobEffects.ABSORPTION, 3600, 2),
            new WineEffect(MobEffects.SPEED, 3600, 2)
        ),
        "spumante", List.of(new WineEffect(MobEffects.SPEED, 1200, 0))
    );

    public static List<WineEffect> forWine(String wineName) {
        // Unknown names give an empty list; aged names are looked up by their base name.
        List<WineEffect> effects = EFFECTS.getOrDefault(WineCellar.baseName(wineName), List.of());
        if (!WineCellar.isAged(wineName)) {
            return effects;
        }
        // Integer maths: 1200 ticks becomes 1800 and 3600 becomes 5400, while amplifiers stay the
        // same.
        return effects.stream()
            .map(effect -> new WineEffect(
                effect.type(), effect.ticksPerServing() * 3 / 2, effect.amplifier()))
            .toList();
    }

    public MobEffectInstance createInstance(int servings) {
        // Duration scales linearly with servings, so two servings of rosewine last 2400 ticks.
        return new MobEffectInstance(this.type, this.ticksPerServing * servings, this.amplifier);
    }

    public Component description(int servings) {
        Component name = this.type.value().getDisplayName();
        // Amplifier 0 is the first level and gets no potency suffix.
        if (this.amplifier > 0) {
            name = Component.translatable("potion.withAmplifier",
                name, Component.translatable("potion.potency." + this.amplifier));
        }
        // At 20 ticks a second, 1200 ticks is shown as one minute.
        return Component.translatable("potion.withDuration", name,
            StringUtil.formatTickDuration(this.ticksPerServing * servings, 20.0F));
    }
}
