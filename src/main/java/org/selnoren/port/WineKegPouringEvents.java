/*
 * Pours wine from alcocraft kegs into vessels when a player right-clicks a keg. onUse resolves the
 * clicked section to the keg's block entity through WineKegController, then reads the brewed
 * recipe index and servings through the WineKegAccessor mixin. It acts only when that recipe names
 * a wine and the held item is a vessel. A glass costs one serving and a wine bottle costs two. On
 * each pour, the keg state is updated, the entity is marked changed, the root block is re-sent to
 * listeners and the filled item goes to the player. register hooks onUse into the use-block event
 * and must run once at startup.
 */
package org.selnoren.port;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.hadrus.alcocraft.fabric.BrewingRecipes;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.selnoren.port.mixin.WineKegAccessor;

public final class WineKegPouringEvents {
    private WineKegPouringEvents() {}

    public static void register() {
        UseBlockCallback.EVENT.register(WineKegPouringEvents::onUse);
    }

    private static class_1269 onUse(class_1657 player, class_1937 level,
                                    class_1268 hand, class_3965 hit) {
        if (player.method_7325()) return class_1269.field_5811;

        class_2338 pos = hit.method_17777();
        class_2680 state = level.method_8320(pos);
        // Blocks from any namespace other than alcocraft return early, before any block entity
        // lookup.
        if (!"alcocraft".equals(class_7923.field_41175.method_10221(state.method_26204()).method_12836())) {
            return class_1269.field_5811;
        }

        // The entity comes from WineKegController rather than from the clicked position, so a
        // click on any section of the keg reaches the same state. Its own position is used for the
        // later block update.
        class_2586 entity = WineKegController.fromClickedSection(level, pos, state);
        if (!(entity instanceof WineKegAccessor kegState)) return class_1269.field_5811;
        int beerIndex = kegState.italianDelight$getBeerIndex();
        // beerIndex is one-based, and 0 means empty. An index of 3 reads BrewingRecipes.ALL[2],
        // and any value outside 1..ALL.length is ignored.
        if (beerIndex <= 0 || beerIndex > BrewingRecipes.ALL.length) return class_1269.field_5811;

        String wineName = BrewingRecipes.ALL[beerIndex - 1].name();
        if (!ItalianDelightPort.isWine(wineName)) return class_1269.field_5811;

        class_1799 stack = player.method_5998(hand);
        boolean wineBottle = stack.method_31574(ItalianDelightPort.EMPTY_WINE_BOTTLE);
        boolean wineGlass = stack.method_31574(ItalianDelightPort.EMPTY_WINE_GLASS);
        boolean poseBottle = stack.method_31574(class_1802.field_8469);
        // The alcocraft mug is matched by its registry id string, so no compile-time item constant
        // from that mod is needed.
        boolean alcocraftMug = "alcocraft:spruce_mug_empty".equals(
                class_7923.field_41178.method_10221(stack.method_7909()).toString());
        // Any other held item falls through with field_5811, so normal block interaction goes
        // ahead.
        if (!wineBottle && !wineGlass && !poseBottle && !alcocraftMug) {
            return class_1269.field_5811;
        }
        // On the client side the click is claimed without touching any state. Messages, servings
        // and item changes happen only on the server.
        if (level.field_9236) return class_1269.field_5812;
        // A class_1802.field_8469 stack or a mug is recognised only to show a hint. The click is
        // consumed and nothing is poured.
        if (poseBottle) {
            player.method_7353(class_2561.method_43471(
                    "message.italian_delight.wine.need_wine_bottle"), true);
            return class_1269.field_5812;
        }
        if (alcocraftMug) {
            player.method_7353(class_2561.method_43471(
                    "message.italian_delight.wine.need_vessel"), true);
            return class_1269.field_5812;
        }

        // For example, a wine bottle on a keg with 3 servings leaves 1. A glass on a keg with 1
        // serving leaves 0.
        int cost = wineBottle ? 2 : 1;
        int remaining = kegState.italianDelight$remainingServings();
        if (remaining < cost) {
            player.method_7353(class_2561.method_43471(
                    "message.italian_delight.wine.not_enough"), true);
            return class_1269.field_5812;
        }

        // Bottles resolve the item italian_delight:<wineName> from the registry, while glasses
        // come from the WINE_GLASSES map.
        class_1792 filled = wineBottle
                ? class_7923.field_41178.method_10223(class_2960.method_60655(
                "italian_delight", wineName))
                : ItalianDelightPort.WINE_GLASSES.get(wineName);
        // A missing map entry or the registry's fallback item stops the pour here, before any
        // serving is spent.
        if (filled == null || filled == class_1802.field_8162) return class_1269.field_5811;

        remaining -= cost;
        kegState.italianDelight$setServings(remaining);
        // Resetting the index to 0 marks the keg empty, which matches the beerIndex <= 0 check
        // above.
        if (remaining == 0) kegState.italianDelight$setBeerIndex(0);
        entity.method_5431();
        class_2338 rootPos = entity.method_11016();
        class_2680 rootState = level.method_8320(rootPos);
        // The old and new state are the same, so this only re-sends the root block to listeners
        // with flag 3 after its data changed.
        level.method_8413(rootPos, rootState, rootState, 3);

        // Creative players keep their empty vessel.
        if (!player.method_31549().field_7477) stack.method_7934(1);
        class_1799 output = new class_1799(filled);
        // If the inventory cannot take the filled item, it is dropped at the player instead.
        if (!player.method_31548().method_7394(output)) player.method_7328(output, false);
        // The message receives the servings left after this pour.
        player.method_7353(class_2561.method_43469(
                wineBottle ? "message.italian_delight.wine.poured_bottle"
                        : "message.italian_delight.wine.poured_glass", remaining), true);
        return class_1269.field_5812;
    }
}
