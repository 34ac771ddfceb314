/* Stand-in for Minecraft's Inventory: 36 main slots, the first being the selected hotbar slot. */
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    /**
     * Always slot 0 here; the game tracks a selected hotbar index from 0 to 8.
     */
    public ItemStack getSelectedItem() { return items.get(0); }
    public void setSelectedItem(ItemStack stack) { items.set(0, stack); }

    /**
     * As the game: tops up stacks of the same item first, then fills empty slots in order; the stack
     * shrinks by what went in. True when anything went in (creative players swallow the rest).
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack here = items.get(i);
                int room = stack.getMaxStackSize() - here.getCount();
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack) && room > 0) {
                    int moved = Math.min(room, stack.getCount());
                    here.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && here.isEmpty()) {
                    items.set(i, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        // The rest is swallowed only when nothing went in; the game also clears a creative
        // player's remainder after a partial fill.
        if (before > 0 && stack.getCount() == before && player.hasInfiniteMaterials()) stack.setCount(0);
        return stack.getCount() < before;
    }

    public int countItem(Item item) {
        int count = 0;
        for (ItemStack stack : items) if (stack.is(item)) count += stack.getCount();
        return count;
    }

    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { return ContainerHelper.removeItem(items, slot, amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public void setChanged() { }
    @Override public boolean stillValid(Player player) { return player == this.player; }
    @Override public void clearContent() { items.clear(); }
}
