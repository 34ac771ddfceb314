/*
 * Alcocraft's aging barrel (jobs 12 and 15): the wines' aging recipes, the vintage of a full batch,
 * the fine year for an aged bottle taken out, and a stack of glasses loaded with one right-click.
 */
package org.selnoren.port.keg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.hadrus.alcocraft.fabric.AgingBarrelBlockEntity;
import net.hadrus.alcocraft.fabric.AgingBarrelMenu;
import net.hadrus.alcocraft.fabric.AgingRecipes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.WineDrinkItem;
import org.selnoren.port.WineVintage;
import org.selnoren.port.mixin.WineAgingBarrelAccessor;

class AgingTest {
    private static final int DAY = 24000;
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server.overworld());
    private final ServerLevel level = player.level();

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("italian_delight", name));
    }

    /** A barrel's menu, after count right-clicks on slot 0, each carrying carried of item. */
    private AgingBarrelMenu fill(BlockPos pos, Item item, int carried, int count) {
        level.setBlock(pos, BuiltInRegistries.BLOCK.getValue(Identifier.parse("alcocraft:aging_barrel")).defaultBlockState(), Block.UPDATE_ALL);
        AgingBarrelMenu menu = new AgingBarrelMenu(1, (AgingBarrelBlockEntity) level.getBlockEntity(pos));
        for (int i = 0; i < count; i++) {
            menu.setCarried(new ItemStack(item, carried));
            menu.clicked(0, 1, ContainerInput.PICKUP, player);
        }
        return menu;
    }

    private List<ItemStack> vessels(BlockPos pos) {
        return ((WineAgingBarrelAccessor) level.getBlockEntity(pos)).italianDelight$bottles();
    }

    /** What an empty hand takes out of the barrel, and whether that earned a_fine_year. */
    private boolean takeOut(ServerPlayer taker, BlockPos pos, Item expected) {
        taker.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        taker.gameMode.useItemOn(taker, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        assertEquals(expected, taker.getMainHandItem().getItem());
        return taker.getAdvancements().getOrStartProgress(server.getAdvancements()
                .get(Identifier.fromNamespaceAndPath("italian_delight", "a_fine_year"))).isDone();
    }

    private static List<Component> tooltip(ItemStack stack, Level level) {
        List<Component> lines = new ArrayList<>();
        WineVintage.append(stack, level, lines::add);
        return lines;
    }

    @Test
    void aFullBatchIsDatedAndItsAgedBottleEarnsAFineYear() {
        assertEquals(new AgingRecipes.Recipe("italian_delight:rosewine", "italian_delight:aged_rosewine",
                "italian_delight:empty_wine_bottle", 4, -5620645, "italian_delight_vintage", 4), AgingRecipes.RECIPES.get("italian_delight:rosewine"));
        assertEquals("italian_delight:wine_glass_aged_spumante", AgingRecipes.RECIPES.get("italian_delight:wine_glass_spumante").output());
        assertEquals(12, AgingRecipes.RECIPES.size());
        level.setOverworldClockTime(5 * DAY);
        fill(BlockPos.ZERO, item("rosewine"), 1, 3);
        assertEquals(List.of(), tooltip(vessels(BlockPos.ZERO).get(0), level));
        fill(BlockPos.ZERO, item("rosewine"), 1, 1);
        assertEquals(List.of(WineVintage.dayLine(5), WineVintage.ageLine(0)), tooltip(vessels(BlockPos.ZERO).get(0), level));

        level.setOverworldClockTime(9 * DAY);
        assertTrue(takeOut(player, BlockPos.ZERO, item("aged_rosewine")));
        Minecraft.getInstance().level = new ClientLevel();
        Minecraft.getInstance().level.setOverworldClockTime(11 * DAY);
        assertEquals(List.of(WineVintage.dayLine(5), WineVintage.ageLine(6)), tooltip(player.getMainHandItem(), null));
        Minecraft.getInstance().level = null;
    }

    @Test
    void agedGlassesAndCreativePlayersEarnNothing() {
        fill(BlockPos.ZERO, item("wine_glass_rosewine"), 8, 1);
        fill(BlockPos.ZERO.above(), item("rosewine"), 1, 4);
        level.setOverworldClockTime(4 * DAY);
        assertFalse(takeOut(player, BlockPos.ZERO, item("wine_glass_aged_rosewine")));
        ServerPlayer creative = new ServerPlayer(level);
        creative.setGameMode(GameType.CREATIVE);
        assertFalse(takeOut(creative, BlockPos.ZERO.above(), item("aged_rosewine")));
    }

    @Test
    void creativeBottlesAreDatedAndWinesNameTheirAgedVessel() {
        level.setOverworldClockTime(7 * DAY + 5);
        ItemStack aged = new ItemStack(item("aged_rosewine"));
        ItemStack dated = WineVintage.dateCreativeBottle(aged, level);
        assertEquals(List.of(WineVintage.dayLine(7), WineVintage.ageLine(0)), tooltip(dated, level));
        assertEquals(List.of(), tooltip(aged, level));
        assertSame(dated, WineVintage.dateCreativeBottle(dated, level));
        ItemStack young = new ItemStack(item("rosewine"));
        assertSame(young, WineVintage.dateCreativeBottle(young, level));
        assertEquals(item("aged_rosewine"), ((WineDrinkItem) item("rosewine")).agedVessel());
        assertEquals(item("wine_glass_aged_rosewine"), ((WineDrinkItem) item("wine_glass_rosewine")).agedVessel());
    }

    @Test
    void aRightClickLoadsAStackOfGlassesIntoTheBarrel() {
        AgingBarrelMenu menu = fill(BlockPos.ZERO, item("wine_glass_rosewine"), 5, 1);
        assertTrue(menu.getCarried().isEmpty());
        assertEquals(5, menu.getSlot(0).getItem().getCount());
        assertEquals(5, vessels(BlockPos.ZERO).size());
    }

    @Test
    void oneGlassABottleOrAnOccupiedSlotTakeOneVessel() {
        AgingBarrelMenu glasses = fill(BlockPos.ZERO, item("wine_glass_rosewine"), 1, 1);
        assertTrue(glasses.getCarried().isEmpty());
        glasses.setCarried(new ItemStack(item("wine_glass_rosewine"), 3));
        glasses.clicked(0, 1, ContainerInput.PICKUP, player);
        assertEquals(2, glasses.getCarried().getCount());
        assertEquals(2, vessels(BlockPos.ZERO).size());
        assertEquals(1, fill(BlockPos.ZERO.above(), item("rosewine"), 2, 1).getCarried().getCount());
        assertEquals(1, vessels(BlockPos.ZERO.above()).size());
    }
}
