/*
 * Serving slices (job 6): a placed pizza or cake hands out one slice per use until its last slice
 * removes it; its outline shrinks with the bites; only 4 or 6 portions are accepted.
 */
package org.selnoren.port.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.selnoren.port.SliceServingBlock;

class SliceServingTest {
    /**
     * Every dish is placed at POS, and use clicks its top face.
     */
    private static final BlockPos POS = new BlockPos(0, 1, 0);

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath("italian_delight", name);
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.getValue(id(name));
    }

    private static InteractionResult use(ServerPlayer player) {
        // An empty stack is passed as the item, so every use is empty-handed.
        return player.gameMode.useItemOn(player, player.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(POS), Direction.UP, POS, false));
    }

    @Test
    void servesEachPortionAndTheLastSliceRemovesTheDish() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
        // Each row is dish block, slice item and portion count; one player serves both dishes,
        // which works because each dish's slices are counted apart.
        for (String[] dish : new String[][] {{"pizza_margehrita", "pizza_margherita_slice", "4"}, {"pandoro", "pandoro_slice", "6"}}) {
            Block block = BuiltInRegistries.BLOCK.getValue(id(dish[0]));
            player.level().setBlock(POS, block.defaultBlockState(), Block.UPDATE_ALL);
            int portions = Integer.parseInt(dish[2]);
            for (int served = 1; served <= portions; served++) {
                // Each use succeeds and adds one slice to the inventory.
                assertEquals(InteractionResult.SUCCESS, use(player));
                assertEquals(served, player.getInventory().countItem(item(dish[1])));
                BlockState left = player.level().getBlockState(POS);
                // BITES equals the slices served so far; after the last portion the block is no
                // longer the dish, so both sides are null. A 4-portion pizza reads 1, 2, 3, then
                // is gone on the fourth use.
                assertEquals(served < portions ? served : null, left.is(block) ? left.getValue(CakeBlock.BITES) : null);
            }
        }
    }

    @Test
    void aFullInventoryDropsTheSliceAtThePlayer() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
        // 64 salami in every slot leaves no room, so the slice cannot go into the inventory.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) player.getInventory().setItem(slot, new ItemStack(item("salami"), 64));
        player.level().setBlock(POS, BuiltInRegistries.BLOCK.getValue(id("panettone")).defaultBlockState(), Block.UPDATE_ALL);
        use(player);
        // The slice is dropped at the player instead, and the panettone still loses a bite.
        assertEquals(item("panettone_slice"), player.dropped.get(0).getItem());
        assertEquals(1, player.level().getBlockState(POS).getValue(CakeBlock.BITES));
    }

    @Test
    void onlyFourOrSixPortionsAreAccepted() {
        // setId gives the properties a block key before the block is built.
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id("dish")));
        // A count of 5 portions is refused at construction with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SliceServingBlock("pandoro_slice", 5, properties));
    }

    private static List<AABB> shape(String dish, int bites) {
        // The state is the default with the given BITES, its shape is taken with a null level, and
        // each box of the outline becomes one AABB.
        return BuiltInRegistries.BLOCK.getValue(id(dish)).defaultBlockState().setValue(CakeBlock.BITES, bites).getShape(null, POS).toAabbs();
    }

    @Test
    void theOutlineShrinksWithTheBites() {
        // A whole ham pizza starts at z = 1/16; one bite splits the outline into two boxes; two
        // bites leave the half from z = 8/16 to x = 15/16.
        assertEquals(1 / 16.0, shape("ham_pizza", 0).get(0).minZ);
        assertEquals(2, shape("ham_pizza", 1).size());
        assertEquals(8 / 16.0, shape("ham_pizza", 2).get(0).minZ);
        assertEquals(15 / 16.0, shape("ham_pizza", 2).get(0).maxX);
        // Bites past the last quarter keep showing the last quarter.
        for (int bites = 3; bites <= 6; bites++) assertEquals(8 / 16.0, shape("ham_pizza", bites).get(0).maxX);
        // The pandoro instead shrinks along x by 2/16 a bite, from minX 2/16 at 0 bites to 12/16
        // at 5.
        for (int bites = 0; bites <= 5; bites++) assertEquals((2 + 2 * bites) / 16.0, shape("pandoro", bites).get(0).minX);
    }
}
