/*
 * Runs at the start of the keg block's useItemOn and takes over the interaction when the keg's
 * selected beverage is a wine and the held item is a wine bottle, wine glass, glass bottle or
 * spruce mug. On the server it either refuses with an overlay message, or spends servings, clears
 * the selection when they run out, syncs the block and hands the player the filled drink. Any
 * other item or beverage falls through to the keg's own handling.
 */
package org.selnoren.port.mixin;

import net.hadrus.alcocraft.fabric.BrewingRecipes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.selnoren.port.ItalianDelightPort;
import org.selnoren.port.WineKegController;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pours wine from an Alcocraft keg directly into wine bottles and wine glasses.
 * <p>
 *   Wine bottles need two stored servings, wine glasses need one. Glass bottles and
 *   spruce mugs are refused with a message instead.
 * </p>
 */
@Mixin(targets = "net.hadrus.alcocraft.fabric.KegBlock", remap = false)
public abstract class WineKegPouringMixin {
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true, remap = false)
    private void italianDelight$pour(ItemStack held, BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit,
                                     CallbackInfoReturnable<InteractionResult> cir) {
        // Resolves the block entity from the clicked section; anything without the accessor is
        // left to the keg.
        BlockEntity keg = WineKegController.fromClickedSection(level, pos, state);
        if (!(keg instanceof WineKegAccessor accessor)) return;
        int selection = accessor.italianDelight$getBeerIndex();
        // beerIndex is 1-based with 0 meaning none, so index 3 reads ALL[2]; out-of-range values
        // fall through.
        if (selection <= 0 || selection > BrewingRecipes.ALL.length) return;
        String beverage = BrewingRecipes.ALL[selection - 1].name();
        if (!ItalianDelightPort.isWine(beverage)) return;

        boolean bottle = held.is(ItalianDelightPort.EMPTY_WINE_BOTTLE);
        boolean vanillaBottle = held.is(Items.GLASS_BOTTLE);
        boolean glass = held.is(ItalianDelightPort.EMPTY_WINE_GLASS);
        // The mug is matched by its registry id string rather than by an item reference.
        boolean mug = "alcocraft:spruce_mug_empty".equals(
                BuiltInRegistries.ITEM.getKey(held.getItem()).toString());
        if (!bottle && !glass && !mug && !vanillaBottle) return;

        // Accept the interaction in every branch below, including client and error cases.
        cir.setReturnValue(InteractionResult.SUCCESS);
        // The client returns SUCCESS without changing any state; only the server does the work.
        if (level.isClientSide()) return;
        if (vanillaBottle) {
            player.sendOverlayMessage(Component
                    .translatable("message.italian_delight.wine.need_wine_bottle"));
            return;
        }
        if (mug) {
            player.sendOverlayMessage(Component
                    .translatable("message.italian_delight.wine.need_vessel"));
            return;
        }
        // A bottle costs two servings, so with 1 left a glass still pours but a bottle gets
        // not_enough.
        int servingCost = bottle ? 2 : 1;
        if (accessor.italianDelight$remainingServings() < servingCost) {
            player.sendOverlayMessage(Component
                    .translatable("message.italian_delight.wine.not_enough"));
            return;
        }
        Item output = bottle
                ? BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(
                        "italian_delight", beverage))
                : ItalianDelightPort.WINE_GLASSES.get(beverage);
        // With no output item nothing is spent, yet the interaction stays accepted.
        if (output == null) return;

        int remaining = accessor.italianDelight$remainingServings() - servingCost;
        accessor.italianDelight$setServings(remaining);
        // Resetting beerIndex to 0 at zero servings marks the keg as holding no beverage, which
        // the selection check above treats as nothing to pour.
        if (remaining == 0) accessor.italianDelight$setBeerIndex(0);
        keg.setChanged();
        BlockPos blockPos = keg.getBlockPos();
        BlockState blockState = level.getBlockState(blockPos);
        // Marks the entity dirty for saving and sends a block update so clients see the new
        // serving count.
        level.sendBlockUpdated(blockPos, blockState, blockState, Block.UPDATE_ALL);

        // Creative players keep their empty vessel; the drink goes to the inventory, or is dropped
        // when it does not fit.
        if (!player.getAbilities().instabuild) held.shrink(1);
        ItemStack drink = new ItemStack(output);
        if (!player.getInventory().add(drink)) {
            player.drop(drink, false, Prediction.SERVER_ONLY);
        }
        player.sendOverlayMessage(Component.translatable(bottle
                ? "message.italian_delight.wine.poured_bottle"
                : "message.italian_delight.wine.poured_glass", remaining));
    }
}
