/*
 * Wine in bottles and glasses (jobs 8 to 10): placing, filling and picking up placed bottles and
 * glasses, pouring into a placed empty glass, drinking with its vessels, effects and nausea, and
 * the tooltip's English text.
 */
package org.selnoren.port.wine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.WineBottleBlock;
import org.selnoren.port.WineGlassBlock;
import org.selnoren.port.WineNauseaTracker;

class WineVesselTest {
    /**
     * Custom data key for the day a wine was made; dated writes it as a long and vintage reads it
     * back, so the tests can see it survive placing, pouring, picking up and dropping.
     */
    static final String VINTAGE = "italian_delight_vintage";
    /**
     * JUnit makes a new instance for each test by default, so every test starts from its own
     * level, player and empty inventory.
     */
    final ServerLevel level = new MinecraftServer().overworld();
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * Vessels are placed at pos; tests that place something first put stone at pos.below() so the
     * top of that block can be clicked.
     */
    final BlockPos pos = new BlockPos(0, 64, 0);

    @BeforeAll static void start() { StandInHost.start(); }

    static Item item(String name) { return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("italian_delight", name)); }

    /**
     * Damage counts servings already taken from a bottle: 0 is a full bottle of two servings and 1
     * leaves one, as the SERVINGS checks below show.
     */
    static ItemStack dated(String name, int damage, long day) {
        ItemStack stack = new ItemStack(item(name));
        stack.setDamageValue(damage);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putLong(VINTAGE, day));
        return stack;
    }

    /**
     * Gives -1 when the custom data lacks the vintage key.
     */
    static long vintage(ItemStack stack) { return stack.get(DataComponents.CUSTOM_DATA).copyTag().getLongOr(VINTAGE, -1); }

    /** Uses held on the block at pos, or on the top of the one below. */
    ItemStack use(ItemStack held, boolean sneak, boolean up) {
        player.setShiftKeyDown(sneak);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // With up set, the click lands on the UP face of the block below, so a placed item goes
        // into pos; otherwise it hits the NORTH face of pos itself and acts on whatever stands
        // there.
        BlockPos at = up ? pos.below() : pos;
        player.gameMode.useItemOn(player, level, held, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(at), up ? Direction.UP : Direction.NORTH, at, false));
        // The main hand is read back after the use, so a stack that was consumed, shrunk or
        // swapped for another item shows up here.
        return player.getMainHandItem();
    }

    ItemStack taken(String name) {
        // Slots 0 to 35 are searched in order and the first matching stack itself is returned, so
        // its data can be checked; no match fails the test.
        for (int i = 0; i < 36; i++) if (player.getInventory().getItem(i).is(item(name))) return player.getInventory().getItem(i);
        return fail(name);
    }

    net.minecraft.world.level.block.state.BlockState state() { return level.getBlockState(pos); }

    @Test void placedBottleFillsGlassesThenGivesItsBottleBackAndDrops() {
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        // Facing is the opposite of the look direction: yaw 90 looks west, so the bottle turns
        // east.
        player.setYRot(90); // looking west: the bottle faces east
        // Sneaking with a full bottle places it and empties the hand; damage 0 becomes 2 servings
        // on the block.
        assertTrue(use(dated("rosewine", 0, 7), true, true).isEmpty());
        assertEquals(2, state().getValue(WineBottleBlock.SERVINGS));
        assertEquals(Direction.EAST, state().getValue(WineBottleBlock.FACING));
        // One of the two empty glasses is filled: the held stack drops to 1, the filled glass
        // lands in the inventory with the bottle's vintage 7, and the bottle keeps 1 serving.
        assertEquals(1, use(new ItemStack(item("empty_wine_glass"), 2), false, false).getCount());
        assertEquals(7, vintage(taken("wine_glass_rosewine")));
        assertEquals(1, state().getValue(WineBottleBlock.SERVINGS));
        // Filling the second glass takes the last serving, which removes the bottle block and
        // hands the empty bottle back.
        use(player.getMainHandItem(), false, false);
        assertTrue(state().isAir());
        assertEquals(2, player.getInventory().countItem(item("wine_glass_rosewine")));
        taken("empty_wine_bottle");

        // A bottle with damage 1 places with 1 serving; picking it up with an empty hand gives
        // back damage 1 and vintage 3.
        use(dated("aged_spumante", 1, 3), true, true);
        assertEquals(1, state().getValue(WineBottleBlock.SERVINGS));
        use(ItemStack.EMPTY, false, false);
        ItemStack back = taken("aged_spumante");
        assertEquals(1, back.getDamageValue());
        assertEquals(3, vintage(back));

        use(dated("hellhound_wine", 0, 5), true, true);
        // Breaking with drops keeps the item data: the dropped bottle is still full (damage 0)
        // with vintage 5.
        level.destroyBlock(pos, true);
        assertEquals(0, level.droppedItems.get(0).getDamageValue());
        assertEquals(5, vintage(level.droppedItems.get(0)));
    }

    @Test void glassesAndEmptyBottlesArePlacedSneakingPouredIntoAndPickedUp() {
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        // Without sneaking an empty glass is not placed and stays in hand at count 1; the next,
        // sneaking use places it.
        assertEquals(1, use(new ItemStack(item("empty_wine_glass")), false, true).getCount());
        use(new ItemStack(item("empty_wine_glass")), true, true);
        assertTrue(((WineGlassBlock) state().getBlock()).isEmptyGlass());
        // Sneak-using a full bottle on the placed empty glass pours one serving: damage goes from
        // 0 to 1 and the block becomes the spumante glass.
        ItemStack bottle = use(dated("spumante", 0, 4), true, false);
        assertEquals(1, bottle.getDamageValue());
        assertSame(item("wine_glass_spumante"), state().getBlock().asItem());
        use(ItemStack.EMPTY, false, false);
        assertEquals(4, vintage(taken("wine_glass_spumante")));
        use(new ItemStack(item("empty_wine_glass")), true, true);
        // Pouring the bottle's last serving turns the held stack into an empty bottle.
        assertSame(item("empty_wine_bottle"), use(bottle, true, false).getItem());
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        // An empty bottle is also placed by sneaking and picked up again with an empty hand,
        // leaving air.
        use(new ItemStack(item("empty_wine_bottle")), true, true);
        use(ItemStack.EMPTY, false, false);
        assertTrue(state().isAir());
        taken("empty_wine_bottle");
    }

    @Test void drinkingLeavesVesselsAndGivesEffects() {
        // Drinking a full bottle returns it with damage 1, the vintage kept, and gives 1200 ticks
        // of regeneration.
        ItemStack half = dated("rosewine", 0, 2).finishUsingItem(level, player);
        assertEquals(1, half.getDamageValue());
        assertEquals(2, vintage(half));
        assertEquals(1200, player.getEffect(MobEffects.REGENERATION).getDuration());
        assertTrue(half.isBarVisible());
        // The bar shows only once a serving is gone; with two servings, 13 − 13 × 1/2 = 6.5 rounds
        // to 7 of 13 pixels.
        assertEquals(7, half.getBarWidth());
        assertFalse(dated("rosewine", 0, 2).isBarVisible());
        // The second serving empties the bottle; two servings are not enough for nausea.
        assertSame(item("empty_wine_bottle"), half.finishUsingItem(level, player).getItem());
        assertFalse(player.hasEffect(MobEffects.NAUSEA));
        // A glass holds one serving and leaves an empty glass; it is this player's third serving,
        // so nausea follows.
        assertSame(item("empty_wine_glass"), new ItemStack(item("wine_glass_aged_hellhound_wine")).finishUsingItem(level, player).getItem());
        assertEquals(3600, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
        assertTrue(player.hasEffect(MobEffects.NAUSEA), "third serving within 1200 ticks");
    }

    @Test void tooltipReadsAsEnglishWithItsArguments() {
        List<String> lines = dated("spumante", 1, 3).getTooltipLines(() -> level, player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        // Damage 1 reads as 1 of 2 servings left; containsAll ignores the other tooltip lines and
        // their order.
        assertTrue(lines.containsAll(List.of("Servings: 1/2", "Vintage: day 3")), lines::toString);
    }

    @Test void nauseaNeedsThreeServingsInsideTwelveHundredTicks() {
        ServerPlayer slow = new ServerPlayer(level), fast = new ServerPlayer(level);
        // The two players differ only in the third drink: 1200 ticks after the first falls outside
        // the window, 1199 inside it.
        for (long tick : new long[]{0, 600, 1200}) WineNauseaTracker.onDrankWine(slow, tick);
        for (long tick : new long[]{0, 600, 1199}) WineNauseaTracker.onDrankWine(fast, tick);
        assertFalse(slow.hasEffect(MobEffects.NAUSEA));
        // The nausea given lasts 600 ticks.
        assertEquals(600, fast.getEffect(MobEffects.NAUSEA).getDuration());
    }
}
