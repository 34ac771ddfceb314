/*
 * Stand-in for Minecraft's FurnaceMenu: slot 0 input, 1 fuel, 2 result, then the player's 27 main
 * and 9 hotbar slots; the data holds lit time, lit duration, cooking progress and its total.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FurnaceMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(MenuType.FURNACE, containerId);
        this.container = container;
        this.data = data;
        addSlot(new Slot(container, 0, 56, 17));
        // Fuel and result slots take only what the container accepts there.
        addSlot(new Slot(container, 1, 56, 53) { @Override public boolean mayPlace(ItemStack stack) { return container.canPlaceItem(1, stack); } });
        addSlot(new Slot(container, 2, 116, 35) { @Override public boolean mayPlace(ItemStack stack) { return false; } });
        for (int i = 0; i < 36; i++) {
            int slot = (i + 9) % 36;
            addSlot(new Slot(inventory, slot, 8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
        }
        addDataSlots(data);
    }

    @Override public boolean stillValid(Player player) { return container.stillValid(player); }

    /** Shift-click is not modelled: nothing moves. */
    @Override public ItemStack quickMoveStack(Player player, int slotId) { return ItemStack.EMPTY; }

    public float getBurnProgress() {
        int progress = data.get(2);
        int total = data.get(3);
        return total != 0 && progress != 0 ? Math.min(1.0F, Math.max(0.0F, (float) progress / total)) : 0.0F;
    }
}
