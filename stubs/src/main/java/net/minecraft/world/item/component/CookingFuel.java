/* Stand-in for Minecraft's CookingFuel component: how long an item burns. */
package net.minecraft.world.item.component;

import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

public record CookingFuel(ContextIntProvider burnTime) {
}
