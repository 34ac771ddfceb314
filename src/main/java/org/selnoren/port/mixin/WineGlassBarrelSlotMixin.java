/*
 * Intercepts every container click before vanilla handling. A right-click pickup on slot 0 of a
 * menu implementing WineAgingBarrelMenuAccessor, while carrying at least two non-bottle wine
 * drinks, is taken over: the carried stack is deposited into the barrel repeatedly, then shrunk
 * once, and the barrel's returned stack, resized to the stored count, is written into the slot.
 * Every other click falls through untouched.
 */
package org.selnoren.port.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.selnoren.port.WineDrinkItem;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets a right-click on slot 0 of a wine aging barrel menu load several filled wine glasses
 * from the carried stack into the barrel at once.
 * <p>
 *   Other slots, bottles and other menus keep Minecraft's ordinary behavior.
 * </p>
 */
@Mixin(AbstractContainerMenu.class)
abstract class WineGlassBarrelSlotMixin {
    @Inject(method = "clicked", at = @At("HEAD"), cancellable = true)
    private void italianDelight$loadGlassStack(int slotId, int button, ContainerInput click, Player player,
                                               CallbackInfo callback) {
        // Only a right-button PICKUP on slot 0 qualifies; the pattern binding also supplies the
        // barrel menu accessor.
        if (slotId != 0 || button != 1 || click != ContainerInput.PICKUP
                || !(this instanceof WineAgingBarrelMenuAccessor menu)) {
            return;
        }

        AbstractContainerMenu container = (AbstractContainerMenu) (Object) this;
        Slot slot = container.getSlot(slotId);
        ItemStack carried = container.getCarried();
        // A single item, a bottle, an occupied slot or a stack the slot rejects goes to vanilla,
        // so one glass still places normally.
        if (carried.getCount() < 2 || !(carried.getItem() instanceof WineDrinkItem wine)
                || wine.isBottle() || slot.hasItem()
                || !slot.mayPlace(carried)) {
            return;
        }

        // Cancelled before the side check, so the client also skips vanilla handling and leaves
        // the result to the server.
        callback.cancel();
        if (player.level().isClientSide() || !container.stillValid(player)
                || !(menu.italianDelight$barrel() instanceof WineAgingBarrelAccessor barrel)) {
            return;
        }

        ItemStack returnedStack = barrel.italianDelight$deposit(carried);
        if (returnedStack.isEmpty()) {
            return;
        }

        int stored = 1;
        // carried is not shrunk between calls; the loop only counts accepted deposits. With 5
        // carried and every call returning non-empty, stored ends at 5 and the carried stack
        // empties.
        while (stored < carried.getCount() && !barrel.italianDelight$deposit(carried).isEmpty()) {
            stored++;
        }
        carried.shrink(stored);
        if (carried.isEmpty()) {
            container.setCarried(ItemStack.EMPTY);
        }
        returnedStack.setCount(stored);
        slot.set(returnedStack);
    }
}
