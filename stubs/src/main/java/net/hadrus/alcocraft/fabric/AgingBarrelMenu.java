/* Stand-in for Alcocraft's AgingBarrelMenu (Alcocraft): slot 0 shows the batch, takes vessels. */
package net.hadrus.alcocraft.fabric;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AgingBarrelMenu extends AbstractContainerMenu {
    final AgingBarrelBlockEntity barrel;

    public AgingBarrelMenu(int containerId, AgingBarrelBlockEntity barrel) {
        super(null, containerId);
        this.barrel = barrel;
        addSlot(new Slot(new SimpleContainer(1), 0, 80, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return AgingRecipes.find(stack) != null;
            }

            // The slot shows the barrel's batch; vessels added to it go into the barrel.
            @Override
            public ItemStack getItem() {
                List<ItemStack> batch = barrel.bottledDrinks;
                return batch.isEmpty() ? ItemStack.EMPTY : batch.get(0).copyWithCount(batch.size());
            }

            @Override
            public void set(ItemStack stack) {
                for (int n = barrel.bottledDrinks.size(); n < stack.getCount(); n++) {
                    if (barrel.deposit(stack).isEmpty()) break;
                }
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return AgingRecipes.find(stack).capacity();
            }
        });
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return !barrel.isRemoved();
    }
}
