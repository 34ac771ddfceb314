/* Stand-in for Minecraft's Blocks: the vanilla blocks used here, registered under minecraft ids. */
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Short grass and fern are BushBlock and air, grass block, farmland and vine plain Block here;
     * the game gives them AirBlock, GrassBlock, FarmBlock, TallGrassBlock and VineBlock.
     */
    public static final Block AIR = register("air", Block::new, Properties.of().replaceable().noLootTable());
    public static final Block STONE = register("stone", Block::new, Properties.of());
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of());
    public static final Block FARMLAND = register("farmland", Block::new, Properties.of());
    public static final Block SHORT_GRASS = register("short_grass", BushBlock::new, Properties.of().replaceable());
    public static final Block FERN = register("fern", BushBlock::new, Properties.of().replaceable());
    public static final Block VINE = register("vine", Block::new, Properties.of().replaceable());
    public static final Block WHEAT = register("wheat", CropBlock::new, Properties.of());
    public static final Block CAKE = register("cake", CakeBlock::new, Properties.of());

    private Blocks() {
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
