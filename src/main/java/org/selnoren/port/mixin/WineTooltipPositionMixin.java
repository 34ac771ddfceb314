/*
 * Runs before the default tooltip positioner. When the current screen is a container screen whose
 * hovered slot holds a wine drink, empty wine bottle or empty wine glass, and the mouse is over
 * that slot, it returns a position computed from the slot rather than from the cursor. Slot
 * coordinates come from WineContainerScreenAccessor, offset by the screen's left and top.
 * Returning without setting a value keeps vanilla placement.
 */
package org.selnoren.port.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;

import org.selnoren.port.EmptyWineBottleItem;
import org.selnoren.port.EmptyWineGlassItem;
import org.selnoren.port.WineDrinkItem;
import org.joml.Vector2i;
import org.joml.Vector2ic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Centers tooltips of wine drinks, empty wine bottles and empty wine glasses under the
 * hovered slot.
 * <p>
 *   If the tooltip does not fit below and there is more room above the slot, it is placed
 *   above instead. All other items keep Minecraft's default near-cursor placement.
 * </p>
 */
@Mixin(DefaultTooltipPositioner.class)
abstract class WineTooltipPositionMixin {
    /**
     * Slot side length in pixels, used for the slot's bounds and for centering.
     */
    @Unique
    private static final int italianDelight$slotSize = 16;

    /**
     * Pixel gap kept between tooltip and slot, and between tooltip and screen edges.
     */
    @Unique
    private static final int italianDelight$margin = 13;

    @Inject(method = "positionTooltip(IIIIII)Lorg/joml/Vector2ic;", at = @At("HEAD"),
            cancellable = true)
    private void italianDelight$positionWineTooltip(int screenWidth, int screenHeight,
                                                    int mouseX, int mouseY, int tooltipWidth,
                                                    int tooltipHeight,
                                                    CallbackInfoReturnable<Vector2ic> result) {
        if (!(Minecraft.getInstance().gui.screen() instanceof AbstractContainerScreen<?> screen)) {
            return;
        }
        WineContainerScreenAccessor containerScreen = (WineContainerScreenAccessor) screen;
        Slot hoveredSlot = containerScreen.italianDelight$getHoveredSlot();
        if (hoveredSlot == null || !hoveredSlot.hasItem()) {
            return;
        }

        Item hoveredItem = hoveredSlot.getItem().getItem();
        if (!(hoveredItem instanceof WineDrinkItem)
                && !(hoveredItem instanceof EmptyWineBottleItem)
                && !(hoveredItem instanceof EmptyWineGlassItem)) {
            return;
        }

        int slotLeft = containerScreen.italianDelight$getLeftPos() + hoveredSlot.x;
        int slotTop = containerScreen.italianDelight$getTopPos() + hoveredSlot.y;
        int slotBottom = slotTop + italianDelight$slotSize;
        // The mouse must be within the slot, widened by one pixel to the left and top; anywhere
        // else the vanilla position is used.
        if (mouseX < slotLeft - 1 || mouseX > slotLeft + italianDelight$slotSize
                || mouseY < slotTop - 1 || mouseY > slotBottom) {
            return;
        }

        // Centers on the slot, then clamps to the margins: slotLeft 100 and width 80 give 100 +
        // (16 - 80) / 2 = 68.
        int x = slotLeft + (italianDelight$slotSize - tooltipWidth) / 2;
        x = Math.max(italianDelight$margin, Math.min(x, screenWidth - tooltipWidth - italianDelight$margin));

        int below = slotBottom + italianDelight$margin;
        int above = slotTop - tooltipHeight - italianDelight$margin;
        boolean fitsBelow = below + tooltipHeight + italianDelight$margin <= screenHeight;
        boolean movingAboveHelps = screenHeight - slotBottom < slotTop;
        // Below is kept unless it overflows and more space lies above. With height 240, slotTop
        // 200, slotBottom 216 and tooltip 50: 229 + 50 + 13 = 292 exceeds 240, and 24 < 200, so y
        // = 200 - 50 - 13 = 137.
        int y = fitsBelow || !movingAboveHelps ? below : above;

        result.setReturnValue(new Vector2i(x, y));
    }
}
