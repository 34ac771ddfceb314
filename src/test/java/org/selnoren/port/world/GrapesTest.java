/*
 * Grapes (job 7): each grape crop grows on random ticks only in its climate's biome tag, wild vines
 * are generated in the tagged biomes when decorated, and crops drop from their loot tables.
 */
package org.selnoren.port.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GrapesTest {
    /**
     * Wild vines are expected at ORIGIN and ORIGIN.east(), on the grass row set under x = -1 to 1.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 1, 0);
    /**
     * The crop sits 9 blocks off on both axes, clear of the grass row around ORIGIN.
     */
    private static final BlockPos CROP = new BlockPos(9, 1, 9);

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private static Block block(String name) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("italian_delight", name));
    }

    /** A level of one biome: grass around the origin, and a young crop on farmland away from it. */
    private static ServerLevel level(ResourceKey<Biome> biome, String crop) {
        // Each call starts a new server, so every level built here is separate from the others.
        ServerLevel level = new MinecraftServer().overworld();
        level.setBiome(biome);
        for (int x = -1; x <= 1; x++) level.setBlock(ORIGIN.offset(x, -1, 0), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        // Farmland goes under the crop before the crop itself is set.
        level.setBlock(CROP.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(CROP, block(crop).defaultBlockState(), Block.UPDATE_ALL);
        return level;
    }

    private static int grow(ServerLevel level, int ticks) {
        // The state is re-read before every tick because each growth step replaces it; the result
        // is the AGE after exactly ticks random ticks.
        for (int tick = 0; tick < ticks; tick++) level.getBlockState(CROP).randomTick(level, CROP, level.getRandom());
        return level.getBlockState(CROP).getValue(CropBlock.AGE);
    }

    @Test
    void cropsGrowAndVinesGenerateOnlyInTaggedBiomes() {
        ServerLevel savanna = level(Biomes.SAVANNA, "grape_crop");
        ServerLevel desert = level(Biomes.DESERT, "grape_crop");
        // In the tagged savanna each random tick raises the age by one, 3 ticks to age 3, while
        // the desert crop stays at 0.
        assertEquals(3, grow(savanna, 3));
        assertEquals(0, grow(desert, 3));
        // Decorating the desert places nothing, so its origin stays air.
        savanna.decorate(ORIGIN);
        desert.decorate(ORIGIN);
        assertTrue(savanna.getBlockState(ORIGIN).is(block("wild_grapes")));
        assertTrue(savanna.getBlockState(ORIGIN.east()).is(block("wild_grapes")));
        assertTrue(desert.getBlockState(ORIGIN).isAir());
    }

    @Test
    void theWhiteGrapesBelongToCoolBiomes() {
        ServerLevel taiga = level(Biomes.TAIGA, "white_grape_crop");
        ServerLevel savanna = level(Biomes.SAVANNA, "white_grape_crop");
        // The white grape's biomes run the other way: the cool taiga grows it and savanna does
        // not.
        assertEquals(2, grow(taiga, 2));
        assertEquals(0, grow(savanna, 2));
        taiga.decorate(ORIGIN);
        assertTrue(taiga.getBlockState(ORIGIN).is(block("wild_white_grapes")));
    }

    @Test
    void onlyARipeCropDropsItsBunch() {
        ServerLevel level = level(Biomes.SAVANNA, "grape_crop");
        // An unripe crop at age 0 drops only seeds, the ripe one at age 7 a bunch and seeds; the
        // list compares the drops of both breaks, in order and count.
        level.destroyBlock(CROP, true);
        level.setBlock(CROP, block("grape_crop").defaultBlockState().setValue(CropBlock.AGE, 7), Block.UPDATE_ALL);
        level.destroyBlock(CROP, true);
        assertEquals(List.of("italian_delight:grape_seeds", "italian_delight:grape_bunch", "italian_delight:grape_seeds"),
                level.droppedItems.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList());
    }
}
