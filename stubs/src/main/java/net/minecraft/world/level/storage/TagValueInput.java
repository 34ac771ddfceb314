/* Stand-in for Minecraft's TagValueInput: a ValueInput reading from a CompoundTag. */
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/**
 * Reads ints straight from the wrapped tag; unlike Minecraft's, create needs no problem reporter
 * or registry lookup.
 */
public final class TagValueInput implements ValueInput {
    private final CompoundTag tag;

    private TagValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public static ValueInput create(CompoundTag tag) {
        return new TagValueInput(tag);
    }

    @Override public CompoundTag tag() { return tag; }
    @Override public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
}
