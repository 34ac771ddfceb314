/* Stand-in for Minecraft's LootContext: the parameters a loot function or number provider sees. */
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;

public final class LootContext {
    private final LootParams params;

    private LootContext(LootParams params) {
        this.params = params;
    }

    public ServerLevel getLevel() { return params.getLevel(); }

    public static final class Builder {
        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        /** The sequence id names a random sequence in the game; the stand-in keeps none. */
        public LootContext create(Optional<?> sequence) { return new LootContext(params); }
    }
}
