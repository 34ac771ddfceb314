/*
 * Alcocraft's kegs and aging barrel (jobs 12 to 15): wine pouring, wine batches, the vintage and
 * fine year of aged wine, and glasses loaded into the barrel with one right-click.
 */
package org.selnoren.port.keg;

import static net.minecraft.core.BlockPos.ZERO;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.selnoren.port.ItalianDelightPort.EMPTY_WINE_BOTTLE;
import static org.selnoren.port.ItalianDelightPort.EMPTY_WINE_GLASS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.hadrus.alcocraft.fabric.AgingBarrelBlockEntity;
import net.hadrus.alcocraft.fabric.AgingBarrelMenu;
import net.hadrus.alcocraft.fabric.AgingRecipes;
import net.hadrus.alcocraft.fabric.AlcoCraftFabric;
import net.hadrus.alcocraft.fabric.BrewingRecipes;
import net.hadrus.alcocraft.fabric.KegBlockEntity;
import net.hadrus.alcocraft.fabric.KegDrinkProfiles;
import net.hadrus.alcocraft.fabric.SuperKegBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.ItalianDelightPort;
import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineLargeKegSupport;
import org.selnoren.port.WineVintage;
import org.selnoren.port.mixin.WineAgingBarrelAccessor;

class AlcocraftTest {
    /**
     * Brew numbers start at 1: 1 is wheat_beer and 4 is rosewine, the fourth entry of
     * BrewingRecipes.ALL.
     */
    private static final int ROSEWINE = 4;
    /**
     * Game ticks in one day; clock times below are whole days.
     */
    private static final int DAY = 24000;
    private static final BlockPos UP = ZERO.above();
    /**
     * x 9 keeps the super keg's 2x2x2 block group apart from the blocks placed at ZERO and UP.
     */
    private static final BlockPos LARGE = new BlockPos(9, 0, 0);
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server.overworld());
    private final Level level = player.level();

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    /** A keg at ZERO or a super keg at LARGE, with a finished brew. */
    private KegBlockEntity keg(boolean large, int brew) {
        // The large keg uses alcocraft:super_keg and the small one alcocraft:spruce_keg.
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse("alcocraft:" + (large ? "super_keg" : "spruce_keg")));
        BlockPos pos = large ? LARGE : ZERO;
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        for (int s = 1; large && s < 8; s++) {
            // Section s sets bits x = s&1, y = s>>1&1, z = s>>2&1; for example s 6 is offset (0,
            // 1, 1); section 0 is the base at pos.
            level.setBlock(pos.offset(s & 1, s >> 1 & 1, s >> 2 & 1), block.defaultBlockState().setValue(SuperKegBlock.SECTION, s), Block.UPDATE_ALL);
        }
        // The block entity is read from the base position, section 0.
        var keg = (KegBlockEntity) level.getBlockEntity(pos);
        // The brew is finished at once, with no waiting.
        keg.finishBrew(brew);
        return keg;
    }

    /** The overlay message a use sends, or null. */
    private Component use(Item held, BlockPos pos) {
        // Cleared first so only this use's message is read; the first message sent is returned.
        player.overlayMessages.clear();
        player.setItemInHand(MAIN_HAND, new ItemStack(held));
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), MAIN_HAND, hit(pos));
        return player.overlayMessages.isEmpty() ? null : player.overlayMessages.get(0);
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse("italian_delight:" + name));
    }

    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    private static Component message(String name, Object... args) {
        return Component.translatable("message.italian_delight.wine." + name, args);
    }

    /**
     * Writes servings into the saved tag and reloads it, then reads the count back, showing what a
     * load keeps.
     */
    private static int load(KegBlockEntity keg, int servings) {
        var tag = keg.saveWithoutMetadata(null);
        tag.putInt("servings", servings);
        keg.loadWithComponents(TagValueInput.create(tag));
        return WineLargeKegSupport.servings(keg);
    }

    @Test
    void wineFillsBottlesAndGlassesUntilTheKegIsEmpty() {
        KegBlockEntity keg = keg(false, ROSEWINE);
        // Six servings: a bottle takes two, leaving 4; the glass after it takes one, leaving 3.
        assertEquals(message("poured_bottle", 4), use(EMPTY_WINE_BOTTLE, ZERO));
        assertEquals(item("rosewine"), player.getMainHandItem().getItem());
        assertEquals(message("poured_glass", 3), use(EMPTY_WINE_GLASS, ZERO));
        assertEquals(ItalianDelightPort.WINE_GLASSES.get("rosewine"), player.getMainHandItem().getItem());
        // A plain glass bottle or a mug is refused with its own message.
        assertEquals(message("need_wine_bottle"), use(Items.GLASS_BOTTLE, ZERO));
        assertEquals(message("need_vessel"), use(AlcoCraftFabric.MUG, ZERO));
        WineLargeKegSupport.setServings(keg, 1);
        // With one serving left a bottle needs two, so nothing is poured and the empty bottle
        // stays in hand.
        assertEquals(message("not_enough"), use(EMPTY_WINE_BOTTLE, ZERO));
        assertEquals(1, player.getMainHandItem().getCount());
        // The glass takes the last serving, leaving 0.
        assertEquals(message("poured_glass", 0), use(EMPTY_WINE_GLASS, ZERO));
        assertEquals("The keg is empty.", keg.status());

        KegBlockEntity large = keg(true, ROSEWINE);
        // 24 servings minus a bottle's two is 22; the hit is on section 7 and still pours from the
        // keg.
        assertEquals(message("poured_bottle", 22), use(EMPTY_WINE_BOTTLE, LARGE.offset(1, 1, 1)));
        // The keg's own useItemOn pours too.
        level.getBlockState(LARGE).useItemOn(new ItemStack(EMPTY_WINE_GLASS), level, player, MAIN_HAND, hit(LARGE));
        // The glass takes one more: 22 to 21.
        assertEquals(21, WineLargeKegSupport.servings(large));
        // Sneaking skips the keg's own use; the use-block handler still pours.
        player.setShiftKeyDown(true);
        // A bottle: 21 to 19.
        assertEquals(message("poured_bottle", 19), use(EMPTY_WINE_BOTTLE, LARGE));
    }

    @Test
    void wineBatchesHold6Or24ServingsThroughALoad() {
        // Wines follow the three beers in BrewingRecipes.ALL.
        assertEquals(List.of("wheat_beer", "nether_ale", "honey_mead", "rosewine", "sweet_berry_wine", "glowberry_wine", "hellhound_wine",
                "dragonborn_wine", "spumante"), Arrays.stream(BrewingRecipes.ALL).map(BrewingRecipes.Brew::name).toList());
        assertEquals(item("spumante"), AlcoCraftFabric.BEERS.get("spumante"));
        assertEquals(-2657903, KegDrinkProfiles.WINES.get(ROSEWINE).color());
        KegBlockEntity keg = keg(false, ROSEWINE);
        KegBlockEntity large = keg(true, ROSEWINE);
        // Wine capacity is 6 in a small keg and 24 in a super keg.
        assertEquals(6, keg.maximumServings());
        assertEquals(24, large.maximumServings());
        assertEquals(6, load(keg, 6));
        assertEquals(20, load(large, 20));
        // A load caps servings at the maximum: 30 comes back as 24.
        assertEquals(24, load(large, 30));
        assertEquals("Wine ready: 6 glasses remaining. Use empty wine glass or empty wine bottle.", keg.status());
        assertEquals("rosewine", WineLargeKegSupport.wine(large));
        // 25 is more than the 24 left, so nothing is taken; 24 empties the keg.
        assertFalse(WineLargeKegSupport.consume(large, 25));
        assertTrue(WineLargeKegSupport.consume(large, 24));
        // An emptied keg reports recipe index 0.
        assertEquals(0, WineLargeKegSupport.recipeIndex(large));
    }

    @Test
    void otherBrewsKeepTheKegsOwnWays() {
        KegBlockEntity keg = keg(false, 1);
        // Wheat beer fills 16 in the super keg, not the wine's 24.
        assertEquals(16, keg(true, 1).maximumServings());
        // The small keg caps wheat beer at 4, so a load of 6 comes back as 4.
        assertEquals(4, load(keg, 6));
        assertEquals("wheat_beer: 4 mugs remaining.", keg.status());
        // A wine glass on a beer keg sends no message; a mug pours wheat beer, 4 to 3.
        assertNull(use(EMPTY_WINE_GLASS, ZERO));
        assertNull(use(AlcoCraftFabric.MUG, ZERO));
        assertEquals(AlcoCraftFabric.BEERS.get("wheat_beer"), player.getMainHandItem().getItem());
        assertEquals(3, WineLargeKegSupport.servings(keg));
    }

    /** A barrel's menu after right-clicks on slot 0, each carrying count of item. */
    private AgingBarrelMenu click(BlockPos pos, String item, int count, int clicks) {
        level.setBlock(pos, BuiltInRegistries.BLOCK.getValue(Identifier.parse("alcocraft:aging_barrel")).defaultBlockState(), Block.UPDATE_ALL);
        var menu = new AgingBarrelMenu(1, (AgingBarrelBlockEntity) level.getBlockEntity(pos));
        for (int i = 0; i < clicks; i++) {
            menu.setCarried(new ItemStack(item(item), count));
            // Button 1 with PICKUP is a right-click on slot 0; the carried stack is set again
            // before each click.
            menu.clicked(0, 1, ContainerInput.PICKUP, player);
        }
        return menu;
    }

    private List<ItemStack> vessels(BlockPos pos) {
        // The mixin accessor exposes the barrel's list of vessels.
        return ((WineAgingBarrelAccessor) level.getBlockEntity(pos)).italianDelight$bottles();
    }

    /** Takes the aged vessel out by hand; true if that earned a_fine_year. */
    private boolean takeOut(ServerPlayer taker, BlockPos pos, String aged) {
        // An empty hand used on the barrel takes the aged vessel out.
        taker.gameMode.useItemOn(taker, level, ItemStack.EMPTY, MAIN_HAND, hit(pos));
        assertEquals(item(aged), taker.getMainHandItem().getItem());
        return taker.getAdvancements().getOrStartProgress(server.getAdvancements()
                .get(Identifier.parse("italian_delight:a_fine_year"))).isDone();
    }

    private static List<Component> tooltip(ItemStack stack, Level level) {
        var lines = new ArrayList<Component>();
        WineVintage.append(stack, level, lines::add);
        return lines;
    }

    @Test
    void fullBatchesAreDatedAndAgedBottlesEarnAFineYear() {
        // Twelve aging recipes, rosewine's among them with these fields.
        assertEquals(12, AgingRecipes.RECIPES.size());
        assertEquals(new AgingRecipes.Recipe("italian_delight:rosewine", "italian_delight:aged_rosewine", "italian_delight:empty_wine_bottle",
                4, -5620645, "italian_delight_vintage", 4), AgingRecipes.RECIPES.get("italian_delight:rosewine"));
        level.setOverworldClockTime(5 * DAY);
        // Three bottles at day 5 leave the vessel undated.
        click(ZERO, "rosewine", 1, 3);
        assertEquals(List.of(), tooltip(vessels(ZERO).get(0), level));
        click(ZERO, "rosewine", 1, 1);
        // The fourth completes the batch: dated day 5, aged 0 days.
        assertEquals(List.of(WineVintage.dayLine(5), WineVintage.ageLine(0)), tooltip(vessels(ZERO).get(0), level));
        level.setOverworldClockTime(9 * DAY);
        // Taken out at day 9, the aged bottle earns a_fine_year.
        assertTrue(takeOut(player, ZERO, "aged_rosewine"));
        // The age is read from the client's level.
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel();
        client.level.setOverworldClockTime(11 * DAY);
        // A null level makes the tooltip use the client's level: day 11 minus day 5 is 6.
        assertEquals(WineVintage.ageLine(6), tooltip(player.getMainHandItem(), null).get(1));
        // Reset so no later test sees this client level.
        client.level = null;
    }

    @Test
    void agedGlassesAndCreativePlayersEarnNothing() {
        // Eight glasses at ZERO and four bottles at UP.
        click(ZERO, "wine_glass_rosewine", 8, 1);
        click(UP, "rosewine", 1, 4);
        level.setOverworldClockTime(4 * DAY);
        // An aged glass earns nothing.
        assertFalse(takeOut(player, ZERO, "wine_glass_aged_rosewine"));
        ServerPlayer creative = new ServerPlayer(player.level());
        creative.setGameMode(GameType.CREATIVE);
        // A creative player taking an aged bottle earns nothing.
        assertFalse(takeOut(creative, UP, "aged_rosewine"));
    }

    @Test
    void creativeBottlesAreDatedAndAgedVesselsNamed() {
        level.setOverworldClockTime(7 * DAY);
        ItemStack aged = new ItemStack(item("aged_rosewine"));
        // Dates an undated aged bottle with day 7.
        ItemStack dated = WineVintage.dateCreativeBottle(aged, level);
        assertEquals(WineVintage.dayLine(7), tooltip(dated, level).get(0));
        // A bottle already dated comes back as the same stack.
        assertSame(dated, WineVintage.dateCreativeBottle(dated, level));
        assertEquals(item("wine_glass_aged_rosewine"), ((WineDrinkItem) item("wine_glass_rosewine")).agedVessel());
        // Each wine item names its aged vessel: glass to aged glass, bottle to aged bottle.
        assertEquals(aged.getItem(), ((WineDrinkItem) item("rosewine")).agedVessel());
    }

    @Test
    void aRightClickLoadsAllGlassesButOneGlassOrBottleAtATime() {
        AgingBarrelMenu menu = click(ZERO, "wine_glass_rosewine", 5, 1);
        // All five glasses go in with one click and none stay carried.
        assertTrue(menu.getCarried().isEmpty());
        assertEquals(5, menu.getSlot(0).getItem().getCount());
        click(UP, "wine_glass_rosewine", 1, 1);
        // At UP only one of three glasses goes in, leaving 2 carried.
        assertEquals(2, click(UP, "wine_glass_rosewine", 3, 1).getCarried().getCount());
        // Of two bottles one goes in, leaving 1.
        assertEquals(1, click(new BlockPos(5, 0, 0), "rosewine", 2, 1).getCarried().getCount());
    }
}
