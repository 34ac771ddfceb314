/* Stand-in for Minecraft's ValueOutput: where a block entity writes its saved values. */
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public interface ValueOutput {
    void putInt(String key, int value);

    /** Stand-in: the tag written to, for helpers such as ContainerHelper. */
    CompoundTag tag();
}
