/* Stand-in for Minecraft's Container: numbered item slots. */
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface Container extends Clearable {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() { return 99; }

    void setChanged();

    boolean stillValid(Player player);

    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

    /** Still in its level, and the player within reach (8 blocks here) of its centre. */
    static boolean stillValidBlockEntity(BlockEntity entity, Player player) {
        Vec3 away = player.position().subtract(Vec3.atCenterOf(entity.getBlockPos()));
        // The game instead uses the player's block interaction range plus a margin, measured to
        // the block's bounds.
        return !entity.isRemoved() && entity.getLevel() != null && entity.getLevel().getBlockEntity(entity.getBlockPos()) == entity
                && away.x * away.x + away.y * away.y + away.z * away.z <= 64.0;
    }
}
