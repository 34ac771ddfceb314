/*
 * Alcocraft kegs (jobs 13 and 14): wine poured into bottles and glasses through the use flow, wine
 * batches of 6 or 24 servings, restored on load, and the refusals.
 */
package org.selnoren.port.keg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.hadrus.alcocraft.fabric.AlcoCraftFabric;
import net.hadrus.alcocraft.fabric.BrewingRecipes;
import net.hadrus.alcocraft.fabric.KegBlockEntity;
import net.hadrus.alcocraft.fabric.KegDrinkProfiles;
import net.hadrus.alcocraft.fabric.SuperKegBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.ItalianDelightPort;
import org.selnoren.port.WineLargeKegSupport;

class KegTest {
    private static final int ROSEWINE = 4;
    private final ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
    private final ServerLevel level = player.level();

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private KegBlockEntity keg(String id, BlockPos pos, int brew) {
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        // The seven other sections of a super keg.
        for (int s = 1; block instanceof SuperKegBlock && s < 8; s++) {
            level.setBlock(pos.offset(s & 1, s >> 1 & 1, s >> 2 & 1), block.defaultBlockState().setValue(SuperKegBlock.SECTION, s), Block.UPDATE_ALL);
        }
        KegBlockEntity keg = (KegBlockEntity) level.getBlockEntity(pos);
        keg.finishBrew(brew);
        return keg;
    }

    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    /** The overlay message the use sends, or null. */
    private Component use(Item held, BlockPos pos) {
        player.overlayMessages.clear();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit(pos));
        return player.overlayMessages.isEmpty() ? null : player.overlayMessages.get(0);
    }

    private static Component message(String name, Object... args) {
        return Component.translatable("message.italian_delight.wine." + name, args);
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }

    private static KegBlockEntity load(KegBlockEntity keg, int servings) {
        CompoundTag tag = keg.saveWithoutMetadata(null);
        tag.putInt("servings", servings);
        keg.loadWithComponents(TagValueInput.create(tag));
        return keg;
    }

    @Test
    void winePoursIntoBottlesAndGlassesUntilTheKegEmpties() {
        KegBlockEntity keg = keg("alcocraft:spruce_keg", BlockPos.ZERO, ROSEWINE);
        assertEquals(message("poured_bottle", 4), use(ItalianDelightPort.EMPTY_WINE_BOTTLE, BlockPos.ZERO));
        assertEquals(item("italian_delight:rosewine"), player.getMainHandItem().getItem());
        assertEquals(message("poured_glass", 3), use(ItalianDelightPort.EMPTY_WINE_GLASS, BlockPos.ZERO));
        assertEquals(1, player.getInventory().countItem(ItalianDelightPort.WINE_GLASSES.get("rosewine")));

        assertEquals(message("need_wine_bottle"), use(Items.GLASS_BOTTLE, BlockPos.ZERO));
        assertEquals(message("need_vessel"), use(AlcoCraftFabric.MUG, BlockPos.ZERO));
        WineLargeKegSupport.setServings(keg, 1);
        assertEquals(message("not_enough"), use(ItalianDelightPort.EMPTY_WINE_BOTTLE, BlockPos.ZERO));
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(message("poured_glass", 0), use(ItalianDelightPort.EMPTY_WINE_GLASS, BlockPos.ZERO));
        assertEquals("The keg is empty.", keg.status());

        BlockPos large = new BlockPos(10, 0, 0);
        KegBlockEntity superKeg = keg("alcocraft:super_keg", large, ROSEWINE);
        assertEquals(message("poured_bottle", 22), use(ItalianDelightPort.EMPTY_WINE_BOTTLE, large.offset(1, 1, 1)));
        assertEquals(22, WineLargeKegSupport.servings(superKeg));
    }

    @Test
    void wineBatchesHoldSixOrTwentyFourServingsThroughALoad() {
        assertEquals(List.of("wheat_beer", "nether_ale", "honey_mead", "rosewine", "sweet_berry_wine", "glowberry_wine",
                "hellhound_wine", "dragonborn_wine", "spumante"), Arrays.stream(BrewingRecipes.ALL).map(BrewingRecipes.Brew::name).toList());
        assertEquals(item("italian_delight:spumante"), AlcoCraftFabric.BEERS.get("spumante"));
        assertEquals(-2657903, KegDrinkProfiles.WINES.get(ROSEWINE).color());

        KegBlockEntity keg = keg("alcocraft:spruce_keg", BlockPos.ZERO, ROSEWINE);
        KegBlockEntity superKeg = keg("alcocraft:super_keg", new BlockPos(10, 0, 0), ROSEWINE);
        assertEquals(6, keg.maximumServings());
        assertEquals(24, superKeg.maximumServings());
        assertEquals(6, WineLargeKegSupport.servings(load(keg, 6)));
        assertEquals(20, WineLargeKegSupport.servings(load(superKeg, 20)));
        assertEquals(24, WineLargeKegSupport.servings(load(superKeg, 30)));
        assertEquals("Wine ready: 6 glasses remaining. Use empty wine glass or empty wine bottle.", keg.status());

        assertTrue(WineLargeKegSupport.isLargeKeg(superKeg));
        assertFalse(WineLargeKegSupport.isLargeKeg(keg));
        assertEquals("rosewine", WineLargeKegSupport.wine(superKeg));
        assertFalse(WineLargeKegSupport.consume(superKeg, 25));
        assertTrue(WineLargeKegSupport.consume(superKeg, 24));
        assertEquals(0, WineLargeKegSupport.recipeIndex(superKeg));
        assertFalse(WineLargeKegSupport.consume(superKeg, 0));
    }

    @Test
    void otherBrewsKeepTheKegsOwnCapacityTextAndMugs() {
        KegBlockEntity keg = keg("alcocraft:spruce_keg", BlockPos.ZERO, 1);
        KegBlockEntity superKeg = keg("alcocraft:super_keg", new BlockPos(10, 0, 0), 1);
        assertEquals(4, keg.maximumServings());
        assertEquals(16, superKeg.maximumServings());
        assertEquals(4, WineLargeKegSupport.servings(load(keg, 6)));
        assertEquals("wheat_beer: 4 mugs remaining.", keg.status());
        assertNull(WineLargeKegSupport.wine(keg));
        assertFalse(WineLargeKegSupport.consume(keg, 1));

        assertNull(use(AlcoCraftFabric.MUG, BlockPos.ZERO));
        assertEquals(1, player.getInventory().countItem(AlcoCraftFabric.BEERS.get("wheat_beer")));
        assertNull(use(ItalianDelightPort.EMPTY_WINE_GLASS, BlockPos.ZERO));
        assertEquals(3, WineLargeKegSupport.servings(keg));
    }

    @Test
    void theKegsOwnUseItemOnPoursWineToo() {
        KegBlockEntity keg = keg("alcocraft:spruce_keg", BlockPos.ZERO, ROSEWINE);
        ItemStack glass = new ItemStack(ItalianDelightPort.EMPTY_WINE_GLASS);
        assertEquals(InteractionResult.SUCCESS, level.getBlockState(BlockPos.ZERO).useItemOn(glass, level, player, InteractionHand.MAIN_HAND, hit(BlockPos.ZERO)));
        assertEquals(5, WineLargeKegSupport.servings(keg));
        assertTrue(glass.isEmpty());
    }
}
