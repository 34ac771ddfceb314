/* Stand-in for Minecraft's context int provider: a number worked out in a loot context. */
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.world.level.storage.loot.LootContext;

public interface ContextIntProvider {
    int get(LootContext context, int fallback);
}
