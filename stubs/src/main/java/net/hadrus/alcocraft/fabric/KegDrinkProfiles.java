/* Stand-in for Alcocraft's KegDrinkProfiles (Alcocraft): addon drinks' gauge colours by index. */
package net.hadrus.alcocraft.fabric;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public final class KegDrinkProfiles {
    public static final Map<Integer, Profile> WINES = new HashMap<>();

    private KegDrinkProfiles() {}

    public static void registerWine(int index, String id, int color, WinePourHandler handler) {
        WINES.put(index, new Profile(id, color, handler));
    }

    public record Profile(String id, int color, WinePourHandler handler) {}

    public interface WinePourHandler {
        ItemStack pour(KegBlockEntity keg, ItemStack vessel);
    }
}
