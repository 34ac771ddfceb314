/*
 * Runs after the aging barrel's putBottles and returns early unless the call returned true. On
 * success, it passes the barrel's live vessel list, the recipe's vintage key and the barrel's
 * level to WineVintage.setBatchVintage. The final flag is true only when the number of vessels
 * equals the recipe's capacity.
 */
package org.selnoren.port.mixin;

import java.util.List;

import net.hadrus.alcocraft.fabric.AgingRecipes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.selnoren.port.WineVintage;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.hadrus.alcocraft.fabric.AgingBarrelBlockEntity", remap = false)
abstract class WineBatchVintageMixin {
    @Inject(method = "putBottles", at = @At("RETURN"))
    private void italianDelight$setBatchVintage(AgingRecipes.Recipe recipe, ItemStack offered, int count,
            CallbackInfoReturnable<Boolean> result) {
        if (!result.getReturnValueZ()) return;
        BlockEntity entity = (BlockEntity) (Object) this;
        List<ItemStack> vessels = ((WineAgingBarrelAccessor) this).italianDelight$bottles();
        WineVintage.setBatchVintage(vessels, recipe.vintageKey(), entity.getLevel(), vessels.size() == recipe.capacity());
    }
}
