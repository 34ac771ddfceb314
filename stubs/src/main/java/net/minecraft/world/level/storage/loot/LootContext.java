/* Stand-in for Minecraft's LootContext: what a loot function or number provider sees; no provider here reads it. */
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

public final class LootContext {
    private LootContext() {
    }

    public static final class Builder {
        public Builder(LootParams params) {
        }

        /** The sequence id names a random sequence in the game; the stand-in keeps none. */
        public LootContext create(Optional<?> sequence) { return new LootContext(); }
    }
}
