/* Stand-in for Minecraft's ValueOutput: where a block entity writes its saved values. */
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public interface ValueOutput {
    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    /** Stand-in: the tag written to, for helpers such as ContainerHelper. */
    CompoundTag tag();
}
