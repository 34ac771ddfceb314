/*
 * Names the woods that get a wine rack: the vanilla woods, and Biomes O' Plenty's woods (prefixed
 * bop_) only when that mod is loaded.
 */
package org.selnoren.port;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class WineRackWoods {
	private static final List<String> VANILLA = List.of("oak", "spruce", "birch", "jungle", "acacia",
			"dark_oak", "mangrove", "cherry", "pale_oak", "bamboo", "crimson", "warped");
	private static final List<String> BIOMES_O_PLENTY = List.of("bop_fir", "bop_pine", "bop_maple",
			"bop_redwood", "bop_mahogany", "bop_jacaranda", "bop_palm", "bop_willow", "bop_dead",
			"bop_magic", "bop_umbran", "bop_hellbark", "bop_empyreal");

	private WineRackWoods() {
	}

	public static List<String> available() {
		if (!FabricLoader.getInstance().isModLoaded("biomesoplenty")) return VANILLA;
		List<String> woods = new ArrayList<>(VANILLA);
		woods.addAll(BIOMES_O_PLENTY);
		return woods;
	}
}
