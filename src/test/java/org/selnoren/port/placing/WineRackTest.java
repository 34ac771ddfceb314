/*
 * Wine racks (job 11): bottles go into the compartment hit and come out to an empty hand, the
 * comparator counts them, the fourth awards the_wine_cellar, and a broken rack drops its bottles
 * unless an explosion takes it; the optional-wood racks exist only with their mod and drop
 * themselves in code.
 */
package org.selnoren.port.placing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.selnoren.port.ItalianDelightPort;
import org.selnoren.port.WineRackBlock;
import org.selnoren.port.WineRackBlockEntity;
import org.selnoren.port.WineRackWoods;

/**
 * A north-facing oak rack at POS is placed before each test; tests hit compartments by offsets on
 * its front face.
 */
class WineRackTest {
    private static final BlockPos POS = new BlockPos(0, 1, 0);
    /** Top, right, bottom, left on the front of a rack facing north. */
    private static final double[][] COMPARTMENTS = {{0, 0.3}, {0.3, 0}, {0, -0.3}, {-0.3, 0}};
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server.overworld());
    private Block block;
    /**
     * Replaced by each placeRack, which reads the block entity at POS.
     */
    private WineRackBlockEntity rack;

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath("italian_delight", name);
    }

    @BeforeEach
    void placeOakRack() {
        block = BuiltInRegistries.BLOCK.getValue(id("oak_wine_rack"));
        placeRack();
    }

    private void placeRack() {
        player.level().setBlock(POS, block.defaultBlockState(), Block.UPDATE_ALL);
        rack = (WineRackBlockEntity) player.level().getBlockEntity(POS);
    }

    private static BlockHitResult front(double horizontal, double vertical) {
        // z -0.5 puts the hit on the north face; horizontal and vertical are offsets from that
        // face's centre.
        return new BlockHitResult(Vec3.atCenterOf(POS).add(horizontal, vertical, -0.5), Direction.NORTH, POS, false);
    }

    private InteractionResult use(ItemStack held, BlockHitResult hit) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player.gameMode.useItemOn(player, player.level(), held, InteractionHand.MAIN_HAND, hit);
    }

    private int comparator() {
        // Comparator signal read from the north side.
        return player.level().getBlockState(POS).getAnalogOutputSignal(player.level(), POS, Direction.NORTH);
    }

    private boolean cellar() {
        return player.getAdvancements().getOrStartProgress(server.getAdvancements().get(id("the_wine_cellar"))).isDone();
    }

    @Test
    void bottlesFillTheCompartmentsAndTheFourthAwardsTheWineCellar() {
        Item bottle = ItalianDelightPort.EMPTY_WINE_BOTTLE;
        ItemStack bottles = new ItemStack(bottle, 4);
        assertEquals(0, comparator());
        for (int slot = 0; slot < 4; slot++) {
            assertFalse(cellar());
            assertEquals(InteractionResult.SUCCESS, use(bottles, front(COMPARTMENTS[slot][0], COMPARTMENTS[slot][1])));
            assertTrue(rack.bottle(slot).is(bottle));
            // Signals for 1 to 4 bottles are 4, 8, 11 and 15.
            assertEquals(new int[] {4, 8, 11, 15}[slot], comparator());
        }
        assertEquals(0, bottles.getCount());
        assertTrue(cellar());

        // An empty hand on the right compartment takes its bottle back; three bottles read 11.
        assertEquals(InteractionResult.SUCCESS, use(ItemStack.EMPTY, front(0.3, 0)));
        assertTrue(player.getMainHandItem().is(bottle));
        assertTrue(rack.bottle(1).isEmpty());
        assertEquals(11, comparator());

        player.level().destroyBlock(POS, true);
        // destroyBlock with drops gives the rack item first, then the three bottles still inside.
        assertEquals(List.of(block.asItem(), bottle, bottle, bottle), player.level().droppedItems.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void rimsDiagonalsAndOtherFacesHitNoCompartment() {
        // Offsets (0.3, 0.1) still fall in the right compartment and (0.05, -0.3) in the bottom
        // one.
        assertEquals(1, WineRackBlock.compartment(block.defaultBlockState(), front(0.3, 0.1)));
        assertEquals(2, WineRackBlock.compartment(block.defaultBlockState(), front(0.05, -0.3)));
        // Near the edge at 0.46, on the diagonal at (0.30, 0.28), or on the east face, compartment
        // returns -1.
        assertEquals(-1, WineRackBlock.compartment(block.defaultBlockState(), front(0.46, 0)));
        assertEquals(-1, WineRackBlock.compartment(block.defaultBlockState(), front(0.30, 0.28)));
        assertEquals(-1, WineRackBlock.compartment(block.defaultBlockState(),
                new BlockHitResult(Vec3.atCenterOf(POS).add(0.5, 0.3, 0), Direction.EAST, POS, false)));
        // A bottle aimed at a divider ends the click but stays in the hand.
        ItemStack wine = new ItemStack(BuiltInRegistries.ITEM.getValue(id("rosewine")));
        // CONSUME, not PASS: the click ends but nothing is stored.
        assertEquals(InteractionResult.CONSUME, use(wine, front(0.30, 0.28)));
        assertEquals(1, wine.getCount());
    }

    @Test
    void otherItemsAndEmptyCompartmentsPass() {
        // Sugar is not taken, and a wine glass is not stored either, so occupied stays 0.
        assertEquals(InteractionResult.PASS, use(new ItemStack(Items.SUGAR), front(0, 0.3)));
        use(new ItemStack(BuiltInRegistries.ITEM.getValue(id("wine_glass_rosewine"))), front(0, 0.3));
        // An empty hand on an empty compartment passes.
        assertEquals(InteractionResult.PASS, use(ItemStack.EMPTY, front(0, 0.3)));
        assertEquals(0, rack.occupied());
        // A creative player filling the rack earns nothing.
        player.setGameMode(GameType.CREATIVE);
        // Creative fills all four compartments yet earns no advancement.
        for (double[] hit : COMPARTMENTS) use(new ItemStack(BuiltInRegistries.ITEM.getValue(id("rosewine"))), front(hit[0], hit[1]));
        assertEquals(4, rack.occupied());
        assertFalse(cellar());
    }

    @Test
    void anOakRackLostToAnExplosionDropsNoBottles() {
        rack.insert(0, new ItemStack(ItalianDelightPort.EMPTY_WINE_BOTTLE));
        // With an explosion radius the oak rack drops nothing, not even the bottle inside.
        assertEquals(List.of(), block.defaultBlockState().getDrops(new LootParams.Builder(server.overworld())
                .withParameter(LootContextParams.BLOCK_ENTITY, rack).withParameter(LootContextParams.EXPLOSION_RADIUS, 1.0E9F)));
    }

    @Test
    void optionalWoodRacksDropThemselvesUnlessAnExplosionTakesThem() {
        // The mods property is cleared only to check that bop_fir is then not available, and put
        // back at once for the rest of the test.
        String mods = System.clearProperty("standin.mods");
        assertFalse(WineRackWoods.available().contains("bop_fir"));
        System.setProperty("standin.mods", mods);
        // The bop_fir rack block is then read from the registry.
        block = BuiltInRegistries.BLOCK.getValue(id("bop_fir_wine_rack"));
        placeRack();
        rack.insert(0, new ItemStack(ItalianDelightPort.EMPTY_WINE_BOTTLE));
        LootParams.Builder params = new LootParams.Builder(server.overworld()).withParameter(LootContextParams.BLOCK_ENTITY, rack);
        // Without an explosion the rack drops itself and its bottle.
        assertEquals(List.of(block.asItem(), ItalianDelightPort.EMPTY_WINE_BOTTLE),
                block.defaultBlockState().getDrops(params).stream().map(ItemStack::getItem).toList());
        params.withParameter(LootContextParams.EXPLOSION_RADIUS, 1.0E9F);
        // The same builder with an explosion radius added gives no drops at all.
        assertEquals(List.of(), block.defaultBlockState().getDrops(params));
    }
}
