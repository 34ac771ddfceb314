/*
 * At the start of the large keg's maximumServings, a batch that WineLargeKegSupport.wine
 * recognises gets a return value of 24 and the original method is cancelled. Other batches run the
 * original method. 24 is the large keg's four-fold multiplier times six glasses, the same count
 * the JEI category shows.
 */
package org.selnoren.port.mixin;

import org.selnoren.port.WineLargeKegSupport;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.hadrus.alcocraft.fabric.SuperKegBlockEntity", remap = false)
public abstract class LargeKegWineBatchMixin {
    @Inject(method = "maximumServings", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void italianDelight$largeWineCapacity(CallbackInfoReturnable<Integer> cir) {
        if (WineLargeKegSupport.wine(this) != null) cir.setReturnValue(24);
    }
}
