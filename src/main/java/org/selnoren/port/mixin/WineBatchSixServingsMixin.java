/*
 * Adjusts the regular keg for wine batches. When the keg's current brew is a wine, maximumServings
 * returns 6. After the keg loads its saved data, servings the keg's own load cut down are put
 * back, up to 6 or, in a large keg, 24. The status text is also replaced while wine remains. All
 * three hooks use the same check, which reads beerIndex against BrewingRecipes.ALL. Non-wine
 * batches keep the keg's original behaviour in every hook.
 */
package org.selnoren.port.mixin;

import net.hadrus.alcocraft.fabric.BrewingRecipes;
import net.minecraft.world.level.storage.ValueInput;

import org.selnoren.port.ItalianDelightPort;
import org.selnoren.port.WineLargeKegSupport;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.hadrus.alcocraft.fabric.KegBlockEntity", remap = false)
public abstract class WineBatchSixServingsMixin {
    @Shadow private int servings;
    @Shadow private int beerIndex;

    // beerIndex is 1-based; 0 means the keg is empty.
    private boolean italianDelight$isWineBatch() {
        // The range checks come before the array read, so ALL is never indexed out of bounds. For
        // example, beerIndex 3 reads ALL[2], while 0 or any value above ALL.length gives false.
        return beerIndex > 0
                && beerIndex <= BrewingRecipes.ALL.length
                && ItalianDelightPort.isWine(BrewingRecipes.ALL[beerIndex - 1].name());
    }

    @Inject(method = "maximumServings", at = @At("HEAD"), cancellable = true, remap = false)
    private void italianDelight$regularWineCapacity(CallbackInfoReturnable<Integer> cir) {
        if (italianDelight$isWineBatch()) cir.setReturnValue(6);
    }

    // Restores servings that the keg's own load clamped below the wine capacity.
    @Inject(method = "loadAdditional", at = @At("TAIL"), remap = false)
    private void italianDelight$restoreWineOnLoad(ValueInput in, CallbackInfo ci) {
        if (!italianDelight$isWineBatch()) return;
        // The capacity is chosen by the keg, so a large keg holding wine keeps up to 24 servings
        // through a load instead of 6.
        int capacity = WineLargeKegSupport.isLargeKeg(this) ? 24 : 6;
        // The raw saved value is read again, because the servings field may already have been
        // lowered by the keg's own load. A missing value counts as 0.
        int stored = in.getIntOr("servings", 0);
        // Servings are only ever raised here. For example, in a large keg a stored 20 that was
        // loaded as 6 becomes 20, while a stored 30 is capped at 24.
        if (stored > servings) servings = Math.min(Math.max(stored, 0), capacity);
    }

    @Inject(method = "status", at = @At("HEAD"), cancellable = true, remap = false)
    private void italianDelight$wineStatus(CallbackInfoReturnable<String> cir) {
        // A wine batch with no servings left falls through to the keg's own status text.
        if (!italianDelight$isWineBatch() || servings <= 0) return;
        cir.setReturnValue("Wine ready: " + servings + " glasses remaining. Use empty wine glass or empty wine bottle.");
    }
}
