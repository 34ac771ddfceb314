/* Stand-in for Minecraft's NBT Tag: a saved value that can be copied. */
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
