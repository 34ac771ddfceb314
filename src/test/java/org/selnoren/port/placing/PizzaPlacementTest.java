/*
 * Placing pizzas and cakes (job 5): used on a block's top face, the dish goes above it through the
 * mod's use-block handler, one item used except in creative; a taken space does nothing. The
 * handler comes before the block's own use, so a pizza used on a pizza stacks instead of serving.
 */
package org.selnoren.port.placing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PizzaPlacementTest {
    private static final BlockPos POS = new BlockPos(0, 1, 0);
    private final ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
    private final Block diavola = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("italian_delight", "pizza_diavola"));

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private InteractionResult useOnTopOfStone(ItemStack held) {
        player.level().setBlock(POS, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player.gameMode.useItemOn(player, player.level(), held, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(POS).add(0, 0.5, 0), Direction.UP, POS, false));
    }

    @Test
    void aPizzaUsedOnATopFaceIsPlacedAbove() {
        ItemStack pizzas = new ItemStack(diavola.asItem(), 3);
        assertEquals(InteractionResult.SUCCESS, useOnTopOfStone(pizzas));
        assertTrue(player.level().getBlockState(POS.above()).is(diavola));
        assertEquals(2, pizzas.getCount());

        // The space above is taken now.
        assertFalse(useOnTopOfStone(pizzas).consumesAction());
        assertEquals(2, pizzas.getCount());

        player.level().setBlock(POS.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        player.setGameMode(GameType.CREATIVE);
        assertEquals(InteractionResult.SUCCESS, useOnTopOfStone(pizzas));
        assertTrue(player.level().getBlockState(POS.above()).is(diavola));
        assertEquals(2, pizzas.getCount());

        // On top of the placed pizza: the handler stacks a new one, no slice is served.
        player.setGameMode(GameType.SURVIVAL);
        assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(player, player.level(), pizzas,
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(POS.above()), Direction.UP, POS.above(), false)));
        assertTrue(player.level().getBlockState(POS.above().above()).is(diavola));
        assertEquals(0, player.level().getBlockState(POS.above()).getValue(CakeBlock.BITES));
        assertEquals(1, pizzas.getCount());
    }
}
