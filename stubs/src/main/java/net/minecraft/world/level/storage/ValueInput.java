/* Stand-in for Minecraft's ValueInput: saved values read back by a block entity. */
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    /** Stand-in: the tag read from, for helpers such as ContainerHelper. */
    CompoundTag tag();
}
