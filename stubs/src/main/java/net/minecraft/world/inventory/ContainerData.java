/* Stand-in for Minecraft's ContainerData: numbered int values a menu shows, such as furnace timers. */
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
