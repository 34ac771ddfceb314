/*
 * Foods and the wood oven (jobs 3 and 4): eating feeds, raw pizzas are not food, stack sizes and
 * compost chances, pandoro dough's hunger; the oven's menu, cooking, fuel, decay and save/load.
 */
package org.selnoren.port.food;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.PizzaOvenBlock;
import org.selnoren.port.PizzaOvenBlockEntity;
import org.selnoren.port.PizzaOvenMenu;

/**
 * A fresh level and player come with each test instance, as JUnit builds one per test method, so
 * placed ovens do not carry over.
 */
class FoodAndOvenTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    final ServerLevel level = new MinecraftServer().overworld();
    final ServerPlayer player = new ServerPlayer(level);
    final BlockPos pos = new BlockPos(0, 64, 0);

    @BeforeAll static void start() { StandInHost.start(); }

    /**
     * Always the italian_delight namespace; there is no prefix handling as in the JEI test.
     */
    static Item item(String name) { return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("italian_delight", name)); }

    ItemStack hold(ItemStack stack) {
        player.setItemInHand(MAIN, stack);
        return stack;
    }

    InteractionResult use(ItemStack held, BlockPos at, Direction face) {
        hold(held);
        // The hit is at the centre of the target block on the given face; held is also put in the
        // main hand so the hand and the argument are the same stack.
        return player.gameMode.useItemOn(player, level, held, MAIN, new BlockHitResult(Vec3.atCenterOf(at), face, at, false));
    }

    PizzaOvenBlockEntity oven() {
        // Stone goes below pos so that using the wood_oven item on its top face places the oven at
        // pos; flag 3 is Block.UPDATE_ALL.
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        use(new ItemStack(item("wood_oven")), pos.below(), Direction.UP);
        return (PizzaOvenBlockEntity) level.getBlockEntity(pos);
    }

    /**
     * One level.tick per step, so n is a count of game ticks.
     */
    void ticks(int n) { for (int i = 0; i < n; i++) level.tick(); }

    @Test void eatingFeedsAndRawPizzasAreNotFood() {
        player.getFoodData().setFoodLevel(2);
        player.getFoodData().setSaturation(0);
        ItemStack risotto = new ItemStack(item("mushroom_risotto"), 2);
        assertEquals(InteractionResult.CONSUME, hold(risotto).use(level, player, MAIN));
        risotto.finishUsingItem(level, player);
        // From food level 2 to 10: one risotto gives 8 hunger points.
        assertEquals(10, player.getFoodData().getFoodLevel());
        assertEquals(9.6F, player.getFoodData().getSaturationLevel(), 1e-4);
        // Only one of the two risottos is eaten.
        assertEquals(1, risotto.getCount());
        // Each raw or not-yet-edible item's use returns PASS; the name is the failure message.
        for (String raw : new String[]{"raw_margherita", "wine_salami", "pizza_al_prosciutto"})
            assertEquals(InteractionResult.PASS, hold(new ItemStack(item(raw))).use(level, player, MAIN), raw);
        assertEquals(16, new ItemStack(item("raw_diavola")).getMaxStackSize());
        assertEquals(64, new ItemStack(item("pandoro_slice")).getMaxStackSize());
        assertEquals(16, new ItemStack(item("panettone")).getMaxStackSize());
        // assertSame: the component must be the same shared provider object, not an equal copy.
        assertSame(ContextIntProviders.COMPOSTABLE_MEDIUM, new ItemStack(item("white_grape_bunch")).get(DataComponents.COMPOSTABLE));
        assertSame(ContextIntProviders.COMPOSTABLE_LOW, new ItemStack(item("grape_seeds")).get(DataComponents.COMPOSTABLE));
    }

    @Test void pandoroDoughGivesHungerThreeTimesInTen() {
        int hungry = 0;
        // A thousand trials of a 3-in-10 chance expect about 300; the 240 to 360 window leaves
        // room for chance.
        for (int i = 0; i < 1000; i++) {
            // A new eater each trial so an effect from an earlier trial cannot be counted again.
            ServerPlayer eater = new ServerPlayer(level);
            new ItemStack(item("pandoro_dough")).finishUsingItem(level, eater);
            if (eater.hasEffect(MobEffects.HUNGER)) {
                // Every Hunger given lasts 600 ticks.
                assertEquals(600, eater.getEffect(MobEffects.HUNGER).getDuration());
                hungry++;
            }
        }
        assertTrue(hungry > 240 && hungry < 360, "hungry " + hungry);
    }

    @Test void ovenOpensItsMenuAndCooksInFiveHundredTicks() {
        PizzaOvenBlockEntity oven = oven();
        // An empty hand used on the oven opens its menu, which becomes player.containerMenu.
        use(ItemStack.EMPTY, pos, Direction.NORTH);
        PizzaOvenMenu menu = (PizzaOvenMenu) player.containerMenu;
        // Three oven slots (input, fuel, output) plus the 36 player inventory slots.
        assertEquals(3 + 36, menu.slots.size());
        menu.getSlot(0).set(new ItemStack(item("raw_margherita")));
        menu.getSlot(1).set(new ItemStack(Items.OAK_PLANKS, 2));
        ticks(1);
        // One tick with input and wood fuel is enough to light the oven.
        assertTrue(level.getBlockState(pos).getValue(PizzaOvenBlock.LIT));
        ticks(498);
        assertTrue(oven.getItem(2).isEmpty());
        // After 499 ticks progress reads 499/500, one tick short of done.
        assertEquals(499F / 500, menu.getBurnProgress(), 1e-6);
        ticks(1);
        assertSame(item("pizza_margehrita"), oven.getItem(2).getItem());
        assertTrue(oven.getItem(0).isEmpty());
        // Both planks have been taken from the fuel slot by now: the first at tick 1, the second
        // when it burnt out, going on to tick 601.
        assertTrue(oven.getItem(1).isEmpty());
        PizzaOvenBlockEntity copy = new PizzaOvenBlockEntity(pos, level.getBlockState(pos));
        copy.loadWithComponents(TagValueInput.create(oven.saveWithoutMetadata(null)));
        // A copy loaded from the saved tag must save the same tag again, so every saved field is
        // read back.
        assertEquals(oven.saveWithoutMetadata(null), copy.saveWithoutMetadata(null));
        // 500 ticks so far plus 101 gives tick 601.
        ticks(101); // the second plank burns out at tick 601
        assertFalse(level.getBlockState(pos).getValue(PizzaOvenBlock.LIT));
        // Top face gives the input slot, bottom the output, sides the fuel slot.
        assertArrayEquals(new int[]{0}, oven.getSlotsForFace(Direction.UP));
        assertArrayEquals(new int[]{2}, oven.getSlotsForFace(Direction.DOWN));
        assertArrayEquals(new int[]{1}, oven.getSlotsForFace(Direction.EAST));
        // Coal is refused through the side face.
        assertFalse(oven.canPlaceItemThroughFace(1, new ItemStack(Items.COAL), Direction.EAST));
    }

    @Test void noFuelNonWoodFuelOrFullOutputCookNothing() {
        PizzaOvenBlockEntity oven = oven();
        oven.setItem(0, new ItemStack(item("raw_diavola")));
        // With no fuel the oven stays dark and nothing cooks.
        ticks(20);
        oven.setItem(1, new ItemStack(Items.COAL));
        ticks(20);
        assertEquals(1, oven.getItem(1).getCount(), "coal is no wood fuel: it stays");
        assertFalse(level.getBlockState(pos).getValue(PizzaOvenBlock.LIT));
        oven.setItem(1, new ItemStack(Items.OAK_LOG));
        // Sixteen diavolas fill the output stack, so no result can be added and the log must not
        // be burnt.
        oven.setItem(2, new ItemStack(item("pizza_diavola"), 16));
        ticks(10);
        assertEquals(1, oven.getItem(1).getCount(), "full output: the log stays");
    }

    @Test void progressFallsByTwoWhenTheFireIsOut() {
        PizzaOvenBlockEntity oven = oven();
        // A menu made directly from the entity reads the same progress as the oven.
        PizzaOvenMenu menu = (PizzaOvenMenu) oven.createMenu(1, player.getInventory(), player);
        oven.setItem(0, new ItemStack(item("raw_mushroom_pizza")));
        oven.setItem(1, new ItemStack(Items.STICK));
        ticks(100);
        // The stick burns at least 100 ticks of cooking, so progress reaches 100/500.
        assertEquals(100F / 500, menu.getBurnProgress(), 1e-6);
        ticks(2);
        // With the fire out, progress falls 2 a tick: 100 minus 2 times 2 is 96.
        assertEquals(96F / 500, menu.getBurnProgress(), 1e-6);
    }
}
