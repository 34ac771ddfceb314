/* Stand-in for Fabric API's BiomeSelectionContext: the biome a selector is asked about. */
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();

    default boolean hasTag(TagKey<Biome> tag) { return TagLoader.contains(tag, getBiomeKey().identifier()); }
}
