/* Stand-in for Minecraft's ValueInput: saved values read back by a block entity. */
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    long getLongOr(String key, long fallback);

    String getStringOr(String key, String fallback);

    boolean getBooleanOr(String key, boolean fallback);

    /** Stand-in: the tag read from, for helpers such as ContainerHelper. */
    CompoundTag tag();
}
