/*
 * The wood oven's menu. It has the vanilla furnace's layout (slot 0 the raw pizza, 1 the fuel, 2
 * the output, then the player's inventory; data litTime, litDuration, cookTime, total), so it is
 * the furnace menu over the oven's container and timers, and the furnace screen shows it.
 */
package org.selnoren.port;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceMenu;

public final class PizzaOvenMenu extends FurnaceMenu {
    public PizzaOvenMenu(int syncId, Inventory inventory, Container oven, ContainerData data) {
        super(syncId, inventory, oven, data);
    }
}
