/* Stand-in for Minecraft's MobEffects: the vanilla effects the mod applies, as registry holders. */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = register("speed");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> HUNGER = register("hunger");
    public static final Holder<MobEffect> NAUSEA = register("nausea");
    public static final Holder<MobEffect> ABSORPTION = register("absorption");
    public static final Holder<MobEffect> GLOWING = register("glowing");
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling");

    private MobEffects() {
    }

    private static Holder<MobEffect> register(String name) {
        ResourceKey<MobEffect> key = ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace(name));
        // Effects here carry only a description id; the game's also have a category, colour and
        // attribute modifiers.
        return new Holder.Reference<>(key, Registry.register(BuiltInRegistries.MOB_EFFECT, key, new MobEffect("effect.minecraft." + name)));
    }
}
