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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Prediction;

import org.selnoren.port.mixin.WineKegAccessor;

public final class WineKegPouringEvents {
    private WineKegPouringEvents() {}

    public static void register() {
        UseBlockCallback.EVENT.register(WineKegPouringEvents::onUse);
    }

    private static InteractionResult onUse(Player player, Level level,
                                    InteractionHand hand, BlockHitResult hit) {
        if (player.isSpectator()) return InteractionResult.PASS;

        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        // Blocks from any namespace other than alcocraft return early, before any block entity
        // lookup.
        if (!"alcocraft".equals(BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace())) {
            return InteractionResult.PASS;
        }

        // The entity comes from WineKegController rather than from the clicked position, so a
        // click on any section of the keg reaches the same state. Its own position is used for the
        // later block update.
        BlockEntity entity = WineKegController.fromClickedSection(level, pos, state);
        if (!(entity instanceof WineKegAccessor kegState)) return InteractionResult.PASS;
        int beerIndex = kegState.italianDelight$getBeerIndex();
        // beerIndex is one-based, and 0 means empty. An index of 3 reads BrewingRecipes.ALL[2],
        // and any value outside 1..ALL.length is ignored.
        if (beerIndex <= 0 || beerIndex > BrewingRecipes.ALL.length) return InteractionResult.PASS;

        String wineName = BrewingRecipes.ALL[beerIndex - 1].name();
        if (!ItalianDelightPort.isWine(wineName)) return InteractionResult.PASS;

        ItemStack stack = player.getItemInHand(hand);
        boolean wineBottle = stack.is(ItalianDelightPort.EMPTY_WINE_BOTTLE);
        boolean wineGlass = stack.is(ItalianDelightPort.EMPTY_WINE_GLASS);
        boolean vanillaBottle = stack.is(Items.GLASS_BOTTLE);
        // The alcocraft mug is matched by its registry id string, so no compile-time item constant
        // from that mod is needed.
        boolean alcocraftMug = "alcocraft:spruce_mug_empty".equals(
                BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        // Any other held item falls through with PASS, so normal block interaction goes
        // ahead.
        if (!wineBottle && !wineGlass && !vanillaBottle && !alcocraftMug) {
            return InteractionResult.PASS;
        }
        // On the client side the click is claimed without touching any state. Messages, servings
        // and item changes happen only on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // A Items.GLASS_BOTTLE stack or a mug is recognised only to show a hint. The click is
        // consumed and nothing is poured.
        if (vanillaBottle) {
            player.sendOverlayMessage(Component.translatable(
                    "message.italian_delight.wine.need_wine_bottle"));
            return InteractionResult.SUCCESS;
        }
        if (alcocraftMug) {
            player.sendOverlayMessage(Component.translatable(
                    "message.italian_delight.wine.need_vessel"));
            return InteractionResult.SUCCESS;
        }

        // For example, a wine bottle on a keg with 3 servings leaves 1. A glass on a keg with 1
        // serving leaves 0.
        int cost = wineBottle ? 2 : 1;
        int remaining = kegState.italianDelight$remainingServings();
        if (remaining < cost) {
            player.sendOverlayMessage(Component.translatable(
                    "message.italian_delight.wine.not_enough"));
            return InteractionResult.SUCCESS;
        }

        // Bottles resolve the item italian_delight:<wineName> from the registry, while glasses
        // come from the WINE_GLASSES map.
        Item filled = wineBottle
                ? BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(
                "italian_delight", wineName))
                : ItalianDelightPort.WINE_GLASSES.get(wineName);
        // A missing map entry or the registry's fallback item stops the pour here, before any
        // serving is spent.
        if (filled == null || filled == Items.AIR) return InteractionResult.PASS;

        remaining -= cost;
        kegState.italianDelight$setServings(remaining);
        // Resetting the index to 0 marks the keg empty, which matches the beerIndex <= 0 check
        // above.
        if (remaining == 0) kegState.italianDelight$setBeerIndex(0);
        entity.setChanged();
        BlockPos rootPos = entity.getBlockPos();
        BlockState rootState = level.getBlockState(rootPos);
        // The old and new state are the same, so this only re-sends the root block to listeners
        // with UPDATE_ALL after its data changed.
        level.sendBlockUpdated(rootPos, rootState, rootState, Block.UPDATE_ALL);

        // Creative players keep their empty vessel.
        if (!player.getAbilities().instabuild) stack.shrink(1);
        ItemStack output = new ItemStack(filled);
        // If the inventory cannot take the filled item, it is dropped at the player instead.
        if (!player.getInventory().add(output)) player.drop(output, false, Prediction.SERVER_ONLY);
        // The message receives the servings left after this pour.
        player.sendOverlayMessage(Component.translatable(
                wineBottle ? "message.italian_delight.wine.poured_bottle"
                        : "message.italian_delight.wine.poured_glass", remaining));
        return InteractionResult.SUCCESS;
    }
}
