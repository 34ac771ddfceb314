/* Stand-in for Minecraft's Biome: only named by its key here, its tags read from data files. */
package net.minecraft.world.level.biome;

public final class Biome {
}
