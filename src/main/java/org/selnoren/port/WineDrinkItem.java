/*
 * Wine item in bottle or glass form that can be drunk or placed as its block. A bottle holds two
 * servings, tracked by damage value (0 means full, and any damage means one is left). That value
 * drives the tooltip, the durability bar and what stays in hand after drinking. Sneak-clicking a
 * placed empty glass with a bottle pours one serving into it and carries vintage data through
 * WineVintage. Sneak-clicking anywhere else places the block, and a plain click starts drinking.
 */
package org.selnoren.port;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class WineDrinkItem extends BlockItem {
    private final String wineName;
    private final Form form;

    public enum Form {
        BOTTLE,
        GLASS
    }

    public WineDrinkItem(Block block, String wineName, Form form, Properties properties) {
        super(block, properties);
        this.wineName = wineName;
        this.form = form;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, lines, flag);
        WineVintage.append(stack, null, lines);
        appendServingEffects(lines);
        if (this.form == Form.BOTTLE) {
            lines.accept(servingsLine(bottleServings(stack), 2));
        }
    }

    public boolean isBottle() {
        return this.form == Form.BOTTLE;
    }

    boolean isAged() {
        return WineCellar.isAged(this.wineName);
    }

    public void appendServingEffects(Consumer<Component> lines) {
        for (WineEffect effect : WineEffect.forWine(this.wineName)) {
            lines.accept(effect.description(1).copy().withStyle(ChatFormatting.BLUE));
        }
    }

    public static int bottleServings(ItemStack stack) {
        // Damage 0 gives 2; any other value, including values above 1, gives 1.
        return stack.getDamageValue() == 0 ? 2 : 1;
    }

    public static Component servingsLine(int servings, int capacity) {
        return Component.translatable(
            "tooltip.italian_delight.wine.servings", servings, capacity
        ).withStyle(ChatFormatting.GRAY);
    }

    public Item agedVessel() {
        // For rosewine a bottle looks up aged_rosewine and a glass looks up
        // wine_glass_aged_rosewine, the ids registered by WineCellar.registerAging.
        String itemName = (isBottle() ? "" : "wine_glass_") + WineCellar.agedName(wineName);
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(
            "italian_delight", itemName));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar appears only once a bottle has been half drunk.
        return this.form == Form.BOTTLE && stack.getDamageValue() > 0;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Damage 1 gives round(13 * 1 / 2) = 7 of 13 pixels; glasses give 0.
        return this.form == Form.BOTTLE
            ? Math.round(13.0F * (2 - stack.getDamageValue()) / 2.0F) : 0;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0xD8A43D;
    }

    private InteractionResult pourIntoPlacedGlass(UseOnContext context, Player player) {
        // Only a sneaking player holding a bottle pours; PASS lets useOn fall back to placing.
        if (!player.isShiftKeyDown() || this.form == Form.GLASS) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        BlockState old = level.getBlockState(context.getClickedPos());
        if (!(old.getBlock() instanceof WineGlassBlock target) || !target.isEmptyGlass()) {
            return InteractionResult.PASS;
        }

        Item filledItem = ItalianDelightPort.WINE_GLASSES.get(this.wineName);
        if (!(filledItem instanceof BlockItem filledGlassItem)) {
            return InteractionResult.PASS;
        }

        // The filled glass keeps the facing of the empty glass it replaces.
        BlockState newState = filledGlassItem.getBlock().defaultBlockState()
            .setValue(WineGlassBlock.FACING, old.getValue(WineGlassBlock.FACING));
        // The client reports success before any change; the server does the work.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (!level.setBlock(context.getClickedPos(), newState, Block.UPDATE_ALL)) {
            return InteractionResult.FAIL;
        }
        // Vintage data from the held bottle goes into the new glass's block entity only after the
        // block has been set.
        PlacedWineBlockEntity.store(level, context.getClickedPos(),
            WineVintage.transfer(context.getItemInHand(), new ItemStack(filledItem)));
        if (!player.getAbilities().instabuild) {
            ItemStack held = context.getItemInHand();
            // A full bottle becomes half full, and a half bottle is swapped for an empty one;
            // creative players keep the bottle as it was.
            if (held.getDamageValue() == 0) {
                held.setDamageValue(1);
            } else {
                player.setItemInHand(
                    context.getHand(), new ItemStack(ItalianDelightPort.EMPTY_WINE_BOTTLE));
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Without a player there is no sneak state to check, so nothing happens.
        if (player == null) {
            return InteractionResult.PASS;
        }
        if (player.isShiftKeyDown()) {
            InteractionResult poured = pourIntoPlacedGlass(context, player);
            if (poured != InteractionResult.PASS) {
                return poured;
            }
            return place(new BlockPlaceContext(context));
        }
        // Without sneaking, clicking a block falls through to normal item use instead of placing.
        return super.use(context.getLevel(), player, context.getHand());
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!(entity instanceof Player player)) {
            return super.finishUsingItem(stack, level, entity);
        }

        // The leftover vessel is worked out before super runs, while stack still has the damage
        // value it had when drinking began; creative players get none.
        ItemStack remainder = player.getAbilities().instabuild ? ItemStack.EMPTY : vesselAfterDrink(stack);
        ItemStack used = super.finishUsingItem(stack, level, entity);

        if (!level.isClientSide()) {
            WineNauseaTracker.onDrankWine(player, level.getGameTime());
            // Bottles apply their effects here for one serving; glasses add none in this method.
            if (this.form == Form.BOTTLE) {
                for (WineEffect effect : WineEffect.forWine(this.wineName)) {
                    player.addEffect(effect.createInstance(1));
                }
            }
            // If the stack still has items, the leftover goes to the inventory or is dropped; if
            // the stack is used up, the leftover is returned to take the hand slot.
            if (!used.isEmpty() && !remainder.isEmpty() && !player.getInventory().add(remainder)) {
                player.drop(remainder, false, Prediction.SERVER_ONLY);
            }
        }
        return used.isEmpty() ? remainder : used;
    }

    private ItemStack vesselAfterDrink(ItemStack stack) {
        // Drinking a full bottle gives a copy with damage 1 that keeps the stack's other data;
        // drinking a half bottle or any glass gives an empty vessel.
        if (this.form == Form.BOTTLE && stack.getDamageValue() == 0) {
            ItemStack halfBottle = stack.copyWithCount(1);
            halfBottle.setDamageValue(1);
            return halfBottle;
        }
        Item emptyVessel = this.form == Form.BOTTLE
            ? ItalianDelightPort.EMPTY_WINE_BOTTLE : ItalianDelightPort.EMPTY_WINE_GLASS;
        return new ItemStack(emptyVessel);
    }
}
