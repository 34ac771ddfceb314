/* Stand-in for Minecraft's RandomSource, on java.util.Random. */
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override public float nextFloat() { return random.nextFloat(); }
        };
    }

    /**
     * Only nextFloat exists, unlike the game's interface.
     */
    float nextFloat();
}
