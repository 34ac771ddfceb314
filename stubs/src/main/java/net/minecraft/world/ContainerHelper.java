/* Stand-in for Minecraft's ContainerHelper: taking from slot lists, and saving them as an "Items" list. */
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0
                ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /** Each non-empty stack with its "Slot" number. */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) continue;
            CompoundTag entry = items.get(slot).save();
            // Written as an int; the game stores the slot as an unsigned byte.
            entry.putInt("Slot", slot);
            list.add(entry);
        }
        output.tag().put("Items", list);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (CompoundTag entry : input.tag().getList("Items").orElseGet(ListTag::new)) {
            int slot = entry.getIntOr("Slot", -1);
            if (slot >= 0 && slot < items.size()) items.set(slot, ItemStack.parse(entry));
        }
    }
}
