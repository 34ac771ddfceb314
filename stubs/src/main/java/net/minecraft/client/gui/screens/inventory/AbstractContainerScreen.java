/* Stand-in for a container screen (Minecraft): the hovered slot and the screen offset of its slots. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected Slot hoveredSlot;
    protected int leftPos;
    protected int topPos;
}
