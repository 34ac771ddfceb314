/* Stand-in for Minecraft's MobEffect: a status effect type with its display name. */
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffect {
    private final String descriptionId;

    public MobEffect(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public Component getDisplayName() { return Component.translatable(descriptionId); }
}
