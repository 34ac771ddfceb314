/*
 * Runs when the game client finishes construction and gives WineVintage a supplier for the
 * client's level. The lambda reads client.level on every call, so it returns the world loaded at
 * that moment, not the one loaded at startup.
 */
package org.selnoren.port.mixin;

import net.minecraft.client.Minecraft;

import org.selnoren.port.WineVintage;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
abstract class WineCellarClientMixin {
    @Inject(method = "<init>", at = @At("RETURN"))
    private void italianDelight$setWineClock(CallbackInfo info) {
        Minecraft client = (Minecraft) (Object) this;
        WineVintage.setClientLevel(() -> client.level);
    }
}
