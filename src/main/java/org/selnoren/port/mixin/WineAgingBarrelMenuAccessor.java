/*
 * Exposes an aging barrel menu's barrel field, so code that holds the menu can reach the block
 * entity behind it.
 */
package org.selnoren.port.mixin;

import net.hadrus.alcocraft.fabric.AgingBarrelBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.hadrus.alcocraft.fabric.AgingBarrelMenu", remap = false)
public interface WineAgingBarrelMenuAccessor {
    @Accessor("barrel")
    AgingBarrelBlockEntity italianDelight$barrel();
}
