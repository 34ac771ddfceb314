/*
 * Registers all of the mod's content at startup: foods, placed pizzas and cakes, the oven, grape
 * crops and wild vines, wine bottles and glasses with their block forms, wine racks, block entity
 * types, biome features and a creative tab. Every helper records what it registers in the
 * insertion-ordered ITEMS and BLOCKS maps, and later steps read those maps. The block entity types
 * are built from the blocks collected so far, the creative tab lists ITEMS in registration order,
 * and the keg hookup looks up wines by name. Call order in onInitialize therefore matters.
 */
package org.selnoren.port;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;
import net.minecraft.world.phys.shapes.CollisionContext;

public final class ItalianDelightPort implements ModInitializer {
    public static final String MOD_ID = "italian_delight";
    /**
     * Keyed by registry path, and kept in insertion order so the creative tab shows items in the
     * order they were registered. Blocks registered with an item also land here under the same
     * name.
     */
    private static final Map<String, Item> ITEMS = new LinkedHashMap<>();
    /**
     * Holds every block registered through registerBlock or registerGrapes. rackBlocks and
     * placedWineBlocks scan it to choose the blocks each block entity type is bound to.
     */
    private static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    /**
     * Null until registerPlacedBlocks runs, and bound only to the wood_oven block.
     */
    public static BlockEntityType<PizzaOvenBlockEntity> OVEN_TYPE;

    /**
     * Set by registerWineGlasses. The glass drinks of two wines read it as their crafting
     * remainder, so it must be assigned before registerWine runs for them.
     */
    public static Item EMPTY_WINE_GLASS;
    public static Item EMPTY_WINE_BOTTLE;

    /** Filled (glass-form) wine drink item per wine name. */
    public static final Map<String, Item> WINE_GLASSES = new LinkedHashMap<>();

    /**
     * Base wine names. Each one also gets an aged variant, registered under the name
     * WineCellar.agedName returns for it.
     */
    static final String[] WINE_NAMES = {
            "rosewine", "sweet_berry_wine", "glowberry_wine",
            "hellhound_wine", "dragonborn_wine", "spumante"
    };

    /**
     * Matches base names only, so an aged wine name returns false. It builds a fresh list view on
     * each call.
     */
    public static boolean isWine(String name) {
        return Arrays.asList(WINE_NAMES).contains(name);
    }

    /**
     * Uses the same id as ClimateGrapeCropBlock.WARM, so wild red vines generate in the biomes
     * where the planted red crop can grow.
     */
    public static final TagKey<Biome> WILD_GRAPE_BIOMES = TagKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath(MOD_ID, "has_wild_grapes"));

    public static final ResourceKey<PlacedFeature> WILD_GRAPES_PLACED = ResourceKey.create(
            Registries.PLACED_FEATURE,
            Identifier.fromNamespaceAndPath(MOD_ID, "wild_grapes"));

    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(MOD_ID, name);
    }

    /**
     * Registers a plain item under the mod namespace and records it in ITEMS. A nutrition of zero
     * or less leaves the item non-edible, which is how raw pizzas and ingredients are registered.
     * pandoro_dough ignores the passed values and always gets nutrition 4, saturation 0.3 and its
     * own consumable.
     */
    private static Item register(String name, int nutrition, float saturation) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        Item.Properties properties = new Item.Properties().setId(key);
        // Stack sizes: raw pizzas and the prosciutto pizza stack to 16, slices and pieces to 64.
        if (name.equals("raw_dante_special") || name.equals("raw_diavola")
                || name.equals("raw_margherita") || name.equals("raw_mushroom_pizza")
                || name.equals("pizza_al_prosciutto")) properties.stacksTo(16);
        else if (name.endsWith("_slice") || name.equals("mozzarella_slices")
                || name.equals("salami_pieces")) properties.stacksTo(64);
        // Only the two grape bunches are made compostable, at the medium chance.
        if (name.equals("grape_bunch") || name.equals("white_grape_bunch"))
            properties.compostable(ContextIntProviders.COMPOSTABLE_MEDIUM);

        // The duration 600 is in ticks, and 600 / 20 ticks per second gives the half minute. The
        // 0.3F argument is the probability that the effect is applied.
        if (name.equals("pandoro_dough")) {
            // Eating raw dough has a 30% chance of 30 seconds of hunger.
            Consumable rawDough = Consumables.defaultFood()
                    .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.HUNGER, 600), 0.3F))
                    .build();
            properties.food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3F).build(), rawDough);
        } else if (nutrition > 0) {
            properties.food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build());
        }

        Item item = Registry.register(BuiltInRegistries.ITEM, key, new Item(properties));
        ITEMS.put(name, item);
        return item;
    }

    /** Registers a wine as bottle and glass drinks, each with its placeable block. */
    private static Item registerWine(String name) {
        // For rosewine, the blocks bottle_rosewine and glass_rosewine are registered without items
        // of their own. The items rosewine (bottle) and wine_glass_rosewine (glass) then place
        // them. The bottle item is returned, and the glass item is indexed in WINE_GLASSES.
        ResourceKey<Block> bottleKey = ResourceKey.create(Registries.BLOCK, id("bottle_" + name));
        Block bottle = registerBlock("bottle_" + name, new WineBottleBlock(name,
                BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion().setId(bottleKey)), false);
        ResourceKey<Block> glassKey = ResourceKey.create(Registries.BLOCK, id("glass_" + name));
        Block glass = registerBlock("glass_" + name, new WineGlassBlock(name,
                BlockBehaviour.Properties.of().strength(0.2F).sound(SoundType.GLASS).noOcclusion().setId(glassKey)), false);
        Item full = registerWineDrink(name, bottle, name, WineDrinkItem.Form.BOTTLE);
        Item filledGlass = registerWineDrink("wine_glass_" + name, glass, name, WineDrinkItem.Form.GLASS);
        WINE_GLASSES.put(name, filledGlass);
        return full;
    }

    /**
     * Builds a drink item that also places the given block. Both forms restore 2 nutrition at 0.2
     * saturation and can be drunk on a full hunger bar.
     */
    private static Item registerWineDrink(String itemName, Block block, String wineName, WineDrinkItem.Form form) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(itemName));
        // Only the glass form applies the wine's effects.
        Consumable.Builder drink = Consumables.defaultDrink();
        if (form == WineDrinkItem.Form.GLASS) {
            // Each effect is applied with probability 1.0, so every listed effect triggers
            // whenever the glass is drunk.
            for (WineEffect effect : WineEffect.forWine(wineName))
                drink.onConsume(new ApplyStatusEffectsConsumeEffect(effect.createInstance(1), 1.0F));
        }

        Item.Properties props = new Item.Properties().setId(key);
        // The bottle gets 2 uses instead of stacking, since a damageable item stacks to 1; glasses
        // stack to 16.
        if (form == WineDrinkItem.Form.BOTTLE) props.durability(2);
        else props.stacksTo(16);
        props.food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.2F).alwaysEdible().build(), drink.build());
        // Rose and sweet berry wine glasses leave an empty glass behind when used in crafting.
        if (form == WineDrinkItem.Form.GLASS && (wineName.equals("rosewine") || wineName.equals("sweet_berry_wine")))
            props.craftRemainder(EMPTY_WINE_GLASS);

        Item item = Registry.register(BuiltInRegistries.ITEM, key, new WineDrinkItem(block, wineName, form, props));
        ITEMS.put(itemName, item);
        return item;
    }

    /**
     * The empty glass block is itself a WineGlassBlock named "empty", so placedWineBlocks later
     * includes it. Its item is stored both in ITEMS and in EMPTY_WINE_GLASS.
     */
    private static void registerWineGlasses() {
        ResourceKey<Block> emptyBlockKey = ResourceKey.create(Registries.BLOCK, id("glass_empty"));
        Block empty = registerBlock("glass_empty", new WineGlassBlock("empty",
                BlockBehaviour.Properties.of().strength(0.2F).sound(SoundType.GLASS).noOcclusion().setId(emptyBlockKey)), false);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id("empty_wine_glass"));
        EMPTY_WINE_GLASS = Registry.register(BuiltInRegistries.ITEM, key,
                new EmptyWineGlassItem(empty, new Item.Properties().stacksTo(16).setId(key)));
        ITEMS.put("empty_wine_glass", EMPTY_WINE_GLASS);
    }

    /**
     * Mirrors the empty glass: one block without its own item, plus an item that stacks to 16,
     * kept in ITEMS and EMPTY_WINE_BOTTLE.
     */
    private static void registerEmptyWineBottle() {
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id("bottle_empty"));
        Block bottle = registerBlock("bottle_empty", new EmptyWineBottleBlock(
                BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion().setId(blockKey)), false);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id("empty_wine_bottle"));
        EMPTY_WINE_BOTTLE = Registry.register(BuiltInRegistries.ITEM, itemKey,
                new EmptyWineBottleItem(bottle, new Item.Properties().stacksTo(16).setId(itemKey)));
        ITEMS.put("empty_wine_bottle", EMPTY_WINE_BOTTLE);
    }

    /**
     * Registers the block and records it in BLOCKS. With hasItem set, it also registers an item of
     * the same name whose translation key follows the block's, and serving blocks stack to 16 as
     * items.
     */
    private static Block registerBlock(String name, Block block, boolean hasItem) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id(name));
        Registry.register(BuiltInRegistries.BLOCK, key, block);
        BLOCKS.put(name, block);
        if (hasItem) {
            ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id(name));
            Item.Properties props = new Item.Properties().useBlockDescriptionPrefix().setId(itemKey);
            if (block instanceof SliceServingBlock) props.stacksTo(16);
            Item item = Registry.register(BuiltInRegistries.ITEM, itemKey,
                    // Cake-type blocks get the pizza placement item; others a plain block item.
                    block instanceof CakeBlock
                            ? new PizzaPlacementItem(block, props) : new BlockItem(block, props));
            ITEMS.put(name, item);
        }
        return block;
    }

    private static void registerPizzaPlacement() {
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (player.isSpectator() || hit.getDirection() != Direction.UP)
                return InteractionResult.PASS;
            ItemStack held = player.getItemInHand(hand);
            if (!(held.getItem() instanceof PizzaPlacementItem pizza)) return InteractionResult.PASS;
            BlockPos target = hit.getBlockPos().above();
            BlockState toPlace = pizza.getBlock().defaultBlockState();
            if (!level.getBlockState(target).canBeReplaced() || !toPlace.canSurvive(level, target)
                    || !level.isUnobstructed(toPlace, target, CollisionContext.empty()))
                return InteractionResult.PASS;
            if (!level.isClientSide()) {
                if (!level.setBlock(target, toPlace, Block.UPDATE_ALL)) return InteractionResult.FAIL;
                if (!player.getAbilities().instabuild) held.shrink(1);
            }
            // Placement happens on the server only; both sides report success.
            return InteractionResult.SUCCESS;
        });
    }

    /**
     * Registers a cake-style block with an item, passing the slice name and portion count to
     * SliceServingBlock. Its properties are a full copy of the vanilla cake.
     */
    private static void registerPlacedFood(String name, String slice, int portions) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id(name));
        registerBlock(name, new SliceServingBlock(
                slice, portions, BlockBehaviour.Properties.ofFullCopy(Blocks.CAKE).setId(key)), true);
    }

    /**
     * The two crops are registered directly rather than through registerBlock, so they get no item
     * of their own; the seed items are what place them. The red crop is built with cold false and
     * checks the warm tag, and the white crop with cold true and the cold tag.
     */
    private static void registerGrapes() {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id("grape_crop"));
        Block crop = Registry.register(BuiltInRegistries.BLOCK, key, new ClimateGrapeCropBlock(false,
                BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT).setId(key)));
        BLOCKS.put("grape_crop", crop);
        ResourceKey<Block> wildKey = ResourceKey.create(Registries.BLOCK, id("wild_grapes"));
        registerBlock("wild_grapes", new WildGrapesBlock(
                BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.GRASS).setId(wildKey)), false);
        ResourceKey<Item> seedsKey = ResourceKey.create(Registries.ITEM, id("grape_seeds"));
        Item seeds = Registry.register(BuiltInRegistries.ITEM, seedsKey,
                new BlockItem(crop, new Item.Properties().compostable(ContextIntProviders.COMPOSTABLE_LOW).setId(seedsKey)));
        ITEMS.put("grape_seeds", seeds);

        ResourceKey<Block> whiteCropKey = ResourceKey.create(Registries.BLOCK, id("white_grape_crop"));
        Block whiteCrop = Registry.register(BuiltInRegistries.BLOCK, whiteCropKey,
                new ClimateGrapeCropBlock(true, BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT).setId(whiteCropKey)));
        BLOCKS.put("white_grape_crop", whiteCrop);

        ResourceKey<Block> whiteWildKey = ResourceKey.create(Registries.BLOCK, id("wild_white_grapes"));
        registerBlock("wild_white_grapes", new WildGrapesBlock(
                BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.GRASS).setId(whiteWildKey)), false);

        ResourceKey<Item> whiteSeedsKey = ResourceKey.create(Registries.ITEM, id("white_grape_seeds"));
        Item.Properties whiteProps = new Item.Properties().setId(whiteSeedsKey);
        whiteProps.compostable(ContextIntProviders.COMPOSTABLE_LOW);
        Item whiteSeeds = Registry.register(BuiltInRegistries.ITEM, whiteSeedsKey,
                new BlockItem(whiteCrop, whiteProps));
        ITEMS.put("white_grape_seeds", whiteSeeds);
    }

    /**
     * Both stay null until registerWineCellar runs, and the accessors return whatever is set at
     * call time.
     */
    private static BlockEntityType<WineRackBlockEntity> rackType;
    private static BlockEntityType<PlacedWineBlockEntity> placedWineType;

    public static BlockEntityType<WineRackBlockEntity> rackType() { return rackType; }

    static BlockEntityType<PlacedWineBlockEntity> placedWineType() { return placedWineType; }

    private static void registerWineCellar() {
        // Each wood name w from WineRackWoods.available() gives a block w_wine_rack with an item.
        // The boolean flag is true only for names starting with bop_.
        for (String wood : WineRackWoods.available()) {
            String name = wood + "_wine_rack";
            registerBlock(name, new WineRackBlock(name.startsWith("bop_"),
                    BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).noOcclusion()
                            .setId(ResourceKey.create(Registries.BLOCK, id(name)))), true);
        }
        // Block entity types are bound to the blocks present in BLOCKS at this moment. Every rack
        // and every wine bottle and glass must already be registered, or it will not get the type.
        rackType = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("wine_rack"),
                FabricBlockEntityTypeBuilder.create(WineRackBlockEntity::new, rackBlocks()).build());
        // All placed wine bottle and glass blocks share one block entity type.
        placedWineType = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("placed_wine"),
                FabricBlockEntityTypeBuilder.create(PlacedWineBlockEntity::new, placedWineBlocks()).build());
    }

    /**
     * A snapshot of all registered WineRackBlock instances, in registration order.
     */
    private static Block[] rackBlocks() {
        return BLOCKS.values().stream().filter(WineRackBlock.class::isInstance)
                .toArray(Block[]::new);
    }

    /**
     * Collects every WineBottleBlock and WineGlassBlock, including the empty glass block.
     */
    private static Block[] placedWineBlocks() {
        return BLOCKS.values().stream()
                .filter(block -> block instanceof WineBottleBlock || block instanceof WineGlassBlock)
                .toArray(Block[]::new);
    }

    /**
     * The five pizzas serve 4 portions each, and pandoro and panettone serve 6.
     */
    private static void registerPlacedBlocks() {
        registerPlacedFood("pizza_margehrita", "pizza_margherita_slice", 4);
        registerPlacedFood("pizza_diavola", "pizza_diavola_slice", 4);
        registerPlacedFood("mushroom_pizza", "mushroom_pizza_slice", 4);
        registerPlacedFood("ham_pizza", "pizza_prosciutto_slice", 4);
        registerPlacedFood("dantes_spacial", "dantes_special_slice", 4);
        registerPlacedFood("pandoro", "pandoro_slice", 6);
        registerPlacedFood("panettone", "panettone_slice", 6);

        ResourceKey<Block> ovenKey = ResourceKey.create(Registries.BLOCK, id("wood_oven"));
        // The oven is registered with an item, and then its block entity type is bound to this
        // single block.
        Block oven = registerBlock("wood_oven", new PizzaOvenBlock(
                BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).setId(ovenKey)), true);
        OVEN_TYPE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("wood_oven"),
                FabricBlockEntityTypeBuilder.create(PizzaOvenBlockEntity::new, oven).build());
    }

    /** Adds the base wines to Alcocraft's keg output map, looked up reflectively. */
    private static void registerAlcocraftOutputs() {
        // Reads the static BEERS map from the keg host class by reflection and puts the six base
        // wines into it by name. If the class or field is absent, startup fails with an
        // IllegalStateException instead of continuing without the hookup.
        final Map<String, Item> alcocraftBeers;
        try {
            Class<?> host = Class.forName("net.hadrus.alcocraft.fabric.AlcoCraftFabric");
            @SuppressWarnings("unchecked")
            Map<String, Item> beers = (Map<String, Item>) host.getField("BEERS").get(null);
            alcocraftBeers = beers;
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Alcocraft 0.8 keg API not found", error);
        }
        for (String wine : WINE_NAMES) {
            // Wines are looked up by item name, so this must run after all registerWine calls; a
            // missing entry also aborts startup.
            Item item = ITEMS.get(wine);
            if (item == null) throw new IllegalStateException("Wine item missing: " + wine);
            alcocraftBeers.put(wine, item);
        }
    }

    @Override
    public void onInitialize() {
        // Grapes and placed blocks come first, then the empty glass and bottle that the wine
        // drinks depend on. The cellar step needs every wine block to be present. The creative tab
        // and keg hookup come last so that they see all items.
        registerGrapes();
        registerPlacedBlocks();
        registerPizzaPlacement();
        registerWineGlasses();
        registerEmptyWineBottle();
        // Wild red vines are added during vegetal decoration to biomes tagged has_wild_grapes, the
        // same tag the red crop needs in order to grow.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(WILD_GRAPE_BIOMES),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                WILD_GRAPES_PLACED);

        // White vines use has_wild_white_grapes, which matches ClimateGrapeCropBlock.COLD, where
        // the white crop grows.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(TagKey.create(Registries.BIOME, id("has_wild_white_grapes"))),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                ResourceKey.create(Registries.PLACED_FEATURE, id("wild_white_grapes")));

        register("berrieddelight", 5, 0.5F);
        register("dantes_special_slice", 3, 0.5F);
        registerWine("dragonborn_wine");
        registerWine("glowberry_wine");
        register("grape_bunch", 2, 0.3F);
        register("white_grape_bunch", 2, 0.3F);
        registerWine("hellhound_wine");
        register("mozzarella", 5, 0.6F);
        register("mozzarella_panini", 7, 0.7F);
        register("mozzarella_salad", 6, 0.6F);
        register("mozzarella_slices", 2, 0.3F);
        register("mushroom_pizza_slice", 3, 0.5F);
        register("mushroom_risotto", 8, 0.6F);
        register("pandoro_slice", 3, 0.4F);
        register("panettone_slice", 3, 0.4F);
        register("pasta_al_pesto", 8, 0.6F);
        register("pizza_diavola_slice", 3, 0.5F);
        register("pizza_margherita_slice", 3, 0.5F);
        register("pizza_prosciutto_slice", 3, 0.5F);
        register("risotto_al_sugo", 8, 0.6F);
        registerWine("rosewine");
        register("salami", 4, 0.5F);
        register("salami_pieces", 2, 0.3F);
        registerWine("spumante");
        registerWine("sweet_berry_wine");
        // Registers an aged bottle and glass for each base wine before registerWineCellar collects
        // the wine blocks.
        for (String wine : WINE_NAMES) registerWine(WineCellar.agedName(wine));
        registerWineCellar();
        WineCellar.registerAging();
        register("tiramisu", 7, 0.7F);
        register("tomato_pasta", 8, 0.6F);
        register("pandoro_dough", 4, 0.3F);
        // With nutrition 0, these are registered as plain non-food items.
        register("raw_dante_special", 0, 0.0F);
        register("raw_diavola", 0, 0.0F);
        register("raw_margherita", 0, 0.0F);
        register("raw_mushroom_pizza", 0, 0.0F);
        register("wine_salami", 0, 0.0F);
        register("pizza_al_prosciutto", 0, 0.0F);

        // The displayItems lambda reads ITEMS when the tab is shown and lists every recorded item
        // in registration order. The icon is the pizza_margehrita block item.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, id(MOD_ID)),
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.italian_delight"))
                        .icon(() -> new ItemStack(ITEMS.get("pizza_margehrita")))
                        .displayItems((parameters, output) -> ITEMS.values().forEach(output::accept))
                        .build());

        registerAlcocraftOutputs();
        WineKegColors.register();
        WineKegPouringEvents.register();
        // Logs the final sizes of ITEMS and BLOCKS.
        System.out.println("[Italian Delight] Items=" + ITEMS.size() + ", blocks=" + BLOCKS.size()
                + ", Alcocraft native keg recipes installed.");
    }
}
