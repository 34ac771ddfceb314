/*
 * Exposes the aging barrel entity's bottledDrinks list and its deposit and ready methods.
 * WineBatchVintageMixin casts the barrel to this interface to reach the list that holds its
 * vessels.
 */
package org.selnoren.port.mixin;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.hadrus.alcocraft.fabric.AgingBarrelBlockEntity", remap = false)
public interface WineAgingBarrelAccessor {
    @Accessor("bottledDrinks")
    List<ItemStack> italianDelight$bottles();

    @Invoker("deposit")
    ItemStack italianDelight$deposit(ItemStack stack);

    @Invoker("ready")
    boolean italianDelight$isReady();
}
