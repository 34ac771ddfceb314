/* Stand-in for Minecraft's MenuType: names the kind of a menu. */
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<FurnaceMenu> FURNACE = new MenuType<>();
}
