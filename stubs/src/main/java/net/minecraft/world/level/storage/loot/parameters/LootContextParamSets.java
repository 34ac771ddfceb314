/* Stand-in for Minecraft's LootContextParamSets: the context kinds used here. */
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {
    public static final LootContextParamSet CONTAINER_PROCESS = new LootContextParamSet(Set.of(LootContextParams.ORIGIN));

    private LootContextParamSets() {
    }
}
