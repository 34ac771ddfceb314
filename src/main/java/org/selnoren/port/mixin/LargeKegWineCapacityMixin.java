/*
 * Replaces the keg's serving limit by injecting at the head of maximumServings: when the current
 * drink's recipe name counts as a wine, it returns 24 and skips the original body; in every other
 * case the original method runs unchanged.
 */
package org.selnoren.port.mixin;

import net.hadrus.alcocraft.fabric.BrewingRecipes;

import org.selnoren.port.ItalianDelightPort;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the keg's {@code SuperKegBlockEntity} report a maximum of 24 servings
 * while it holds a wine; other drinks keep the default capacity.
 *
 * <p>This is a {@code @Pseudo} mixin that targets the block entity by string,
 * so it is a no-op if the target is not present.</p>
 */
@Pseudo
@Mixin(targets = "net.hadrus.alcocraft.fabric.SuperKegBlockEntity", remap = false)
public abstract class LargeKegWineCapacityMixin {

    @Inject(method = "maximumServings", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void italianDelight$largeWineCapacity(CallbackInfoReturnable<Integer> cir) {
        // If the instance does not implement WineKegAccessor, the index cannot be read, so the
        // default limit stands.
        if (!(this instanceof WineKegAccessor keg)) {
            return;
        }
        // The beer index is 1-based; 0 means the keg holds nothing.
        int idx = keg.italianDelight$getBeerIndex();
        // The bounds check guards the array read: index 3 reads ALL[2], while 0 or an index past
        // the array's length falls through to the default.
        if (idx > 0 && idx <= BrewingRecipes.ALL.length
                && ItalianDelightPort.isWine(BrewingRecipes.ALL[idx - 1].name())) {
            // Setting the return value cancels the call, so the original method's limit is never
            // computed.
            cir.setReturnValue(24);
        }
    }
}
