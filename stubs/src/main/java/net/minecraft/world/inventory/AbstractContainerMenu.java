/*
 * Stand-in for Minecraft's AbstractContainerMenu: slots, data slots and the carried stack, with the
 * plain left/right pickup click on a slot and shift-click handed to quickMoveStack.
 */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<ContainerData> data = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData values) { data.add(values); }

    public Slot getSlot(int slotId) { return slots.get(slotId); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int slotId);

    /** Button 0 moves the whole stack, button 1 one item in or half the slot out. */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Any slot id out of range just returns here, while Minecraft throws the carried stack for
        // the outside-window id -999.
        if (slotId < 0 || slotId >= slots.size()) return;
        if (input == ContainerInput.QUICK_MOVE) {
            quickMoveStack(player, slotId);
            return;
        }
        // Other inputs such as SWAP, THROW or PICKUP_ALL do nothing here, unlike Minecraft, which
        // handles each of them.
        if (input != ContainerInput.PICKUP || button > 1) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (inSlot.isEmpty() || slot.mayPlace(carried) && ItemStack.isSameItemSameComponents(inSlot, carried)) {
            if (carried.isEmpty() || !slot.mayPlace(carried)) return;
            int moved = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - inSlot.getCount());
            if (moved <= 0) return;
            if (inSlot.isEmpty()) slot.set(carried.split(moved));
            else {
                inSlot.grow(moved);
                carried.shrink(moved);
                slot.set(inSlot);
            }
            if (carried.isEmpty()) carried = ItemStack.EMPTY;
        } else if (!slot.mayPickup(player)) {
            return;
        } else if (carried.isEmpty()) {
            carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
        } else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
            // Different items swap between the hand and the slot.
            ItemStack taken = inSlot;
            slot.set(carried);
            carried = taken;
        }
    }
}
