/* Stand-in for Minecraft's StringUtil: tick durations as m:ss. */
package net.minecraft.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String formatTickDuration(int ticks, float ticksPerSecond) {
        int seconds = (int) Math.floor(ticks / ticksPerSecond);
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }
}
