/* Stand-in for Minecraft's HolderLookup: only its Provider type, passed along when saving. */
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
