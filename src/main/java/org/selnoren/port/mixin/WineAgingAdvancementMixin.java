/*
 * Runs at every return of the aging barrel's exchange and passes the player and the output stack
 * to WineCellar.awardAgedBottle. Nothing here checks which item was exchanged, so that method
 * receives every output the exchange is given.
 */
package org.selnoren.port.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.selnoren.port.WineCellar;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.hadrus.alcocraft.fabric.AgingBarrelBlock")
abstract class WineAgingAdvancementMixin {
    @Inject(method = "exchange", at = @At("RETURN"), remap = false)
    private static void italianDelight$awardVintage(Player player, InteractionHand hand, ItemStack input, ItemStack output, CallbackInfo ci) {
        WineCellar.awardAgedBottle(player, output);
    }
}
