/* Stand-in for Alcocraft's AlcoCraftFabric (Alcocraft): registers kegs, barrel, mug, beers. */
package net.hadrus.alcocraft.fabric;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AlcoCraftFabric implements ModInitializer {
    /** Keg output item by brew name. */
    public static Map<String, Item> BEERS = new LinkedHashMap<>();
    public static Item MUG;
    public static BlockEntityType<KegBlockEntity> KEG;
    public static BlockEntityType<SuperKegBlockEntity> SUPER_KEG;
    public static BlockEntityType<AgingBarrelBlockEntity> AGING_BARREL;

    @Override
    public void onInitialize() {
        Block keg = block("spruce_keg", KegBlock::new);
        Block superKeg = block("super_keg", SuperKegBlock::new);
        Block barrel = block("aging_barrel", AgingBarrelBlock::new);
        KEG = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("spruce_keg"),
                FabricBlockEntityTypeBuilder.create(KegBlockEntity::new, keg).build());
        SUPER_KEG = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("super_keg"),
                FabricBlockEntityTypeBuilder.create(SuperKegBlockEntity::new, superKeg).build());
        AGING_BARREL = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("aging_barrel"),
                FabricBlockEntityTypeBuilder.create(AgingBarrelBlockEntity::new, barrel).build());
        MUG = item("spruce_mug_empty", Item::new);
        for (String beer : new String[]{"wheat_beer", "nether_ale", "honey_mead"}) {
            BEERS.put(beer, item(beer, Item::new));
        }
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("alcocraft", path);
    }

    private static Block block(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Block block = Registry.register(BuiltInRegistries.BLOCK, id(name), factory.apply(
                BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id(name)))));
        item(name, properties -> new BlockItem(block, properties.useBlockDescriptionPrefix()));
        return block;
    }

    private static Item item(String name, Function<Item.Properties, Item> factory) {
        return Registry.register(BuiltInRegistries.ITEM, id(name),
                factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)))));
    }
}
