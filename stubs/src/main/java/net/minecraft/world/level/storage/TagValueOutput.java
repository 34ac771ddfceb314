/* Stand-in for Minecraft's TagValueOutput: a ValueOutput writing into a CompoundTag. */
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/**
 * Wraps one fresh tag; unlike Minecraft's, create needs no problem reporter or registry lookup.
 */
public final class TagValueOutput implements ValueOutput {
    private final CompoundTag tag;

    private TagValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public static TagValueOutput create() {
        return new TagValueOutput(new CompoundTag());
    }

    public CompoundTag buildResult() { return tag; }

    @Override public CompoundTag tag() { return tag; }
    @Override public void putInt(String key, int value) { tag.putInt(key, value); }
}
