/*
 * Exposes a container screen's hovered slot and its leftPos and topPos, the screen-space offset
 * that slot positions are measured from. Code outside the screen class can use these to find where
 * a slot is drawn.
 */
package org.selnoren.port.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface WineContainerScreenAccessor {
    @Accessor("hoveredSlot")
    Slot italianDelight$getHoveredSlot();

    @Accessor("leftPos")
    int italianDelight$getLeftPos();

    @Accessor("topPos")
    int italianDelight$getTopPos();
}
