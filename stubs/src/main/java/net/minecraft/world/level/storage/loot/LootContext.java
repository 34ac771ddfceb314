/* Stand-in for Minecraft's LootContext: loot parameters with the level's random source. */
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public final class LootContext {
    private final LootParams params;

    private LootContext(LootParams params) {
        this.params = params;
    }

    public ServerLevel getLevel() { return params.getLevel(); }
    public RandomSource getRandom() { return params.getLevel().getRandom(); }
    public <T> @Nullable T getOptionalParameter(LootContextParam<T> param) { return params.getOptionalParameter(param); }

    public static final class Builder {
        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        /** The sequence id names a random sequence in the game; the stand-in uses the level's random. */
        public LootContext create(Optional<?> sequence) { return new LootContext(params); }
    }
}
