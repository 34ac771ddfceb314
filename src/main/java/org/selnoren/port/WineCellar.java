/*
 * Builds aged wine names from base ones, registers bottle and glass aging with Alcocraft's
 * AgingRecipes, and awards advancements. An aged name is the base name with a fixed prefix, so
 * agedName, isAged and baseName round-trip: rosewine becomes aged_rosewine, and baseName turns it
 * back into rosewine.
 */
package org.selnoren.port;

import net.hadrus.alcocraft.fabric.AgingRecipes;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WineCellar {
    private static final String AGED_PREFIX = "aged_";
    private static final int AGING_DAYS = 4;
    /**
     * Read by index alongside ItalianDelightPort.WINE_NAMES, so both arrays must list the wines in
     * the same order.
     */
    private static final int[] WINE_COLORS = {
        -5620645, -8117438, -2583482,
        -8969429, -10272131, -2310295
    };

    private WineCellar() {
    }

    static String agedName(String wineName) {
        return AGED_PREFIX + wineName;
    }

    static boolean isAged(String wineName) {
        return wineName.startsWith(AGED_PREFIX);
    }

    static String baseName(String wineName) {
        // Names without the prefix come back unchanged.
        return isAged(wineName) ? wineName.substring(AGED_PREFIX.length()) : wineName;
    }

    static void registerAging() {
        String namespace = "italian_delight:";
        // Bottle aging is registered for every wine before glass aging is tried, so those
        // registrations stand even if the glass step fails.
        for (int i = 0; i < ItalianDelightPort.WINE_NAMES.length; i++) {
            String wineName = ItalianDelightPort.WINE_NAMES[i];
            AgingRecipes.registerBottled(
                namespace + wineName,
                namespace + agedName(wineName),
                namespace + "empty_wine_bottle", AGING_DAYS, WINE_COLORS[i],
                WineVintage.KEY
            );
        }
        try {
            for (int i = 0; i < ItalianDelightPort.WINE_NAMES.length; i++) {
                String wineName = ItalianDelightPort.WINE_NAMES[i];
                AgingRecipes.registerGlasses(
                    namespace + "wine_glass_" + wineName,
                    namespace + "wine_glass_" + agedName(wineName),
                    namespace + "empty_wine_glass", AGING_DAYS, WINE_COLORS[i],
                    WineVintage.KEY
                );
            }
        } catch (NoSuchMethodError ignored) {
            // Alcocraft builds without registerGlasses skip glass aging.
        }
    }

    public static void awardAgedBottle(Player player, ItemStack output) {
        // Only aged bottles count; aged glasses earn nothing here.
        if (output.getItem() instanceof WineDrinkItem wine && wine.isBottle() && wine.isAged()) {
            award(player, "a_fine_year");
        }
    }

    static void award(Player player, String name) {
        // Client-side players and creative players are skipped.
        if (!(player instanceof ServerPlayer serverPlayer) || player.getAbilities().instabuild) {
            return;
        }
        Identifier id = Identifier.fromNamespaceAndPath("italian_delight", name);
        AdvancementHolder advancement = serverPlayer.level().getServer().getAdvancements().get(id);
        // An advancement that the server does not have is ignored rather than raising an error.
        if (advancement != null) {
            serverPlayer.getAdvancements().award(advancement, "completed");
        }
    }
}
