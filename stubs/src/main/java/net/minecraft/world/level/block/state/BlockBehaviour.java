/*
 * Stand-in for Minecraft's BlockBehaviour: a block's properties and the overridable behaviour that
 * BlockState delegates to, including drops read from the block's loot table file.
 */
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    private static final Map<Identifier, JsonObject> LOOT_TABLES = new HashMap<>();
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Block id not set");
        this.properties = properties;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }

    protected BlockState mirror(BlockState state, Mirror mirror) { return state; }

    protected boolean hasAnalogOutputSignal(BlockState state) { return false; }

    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) { return 0; }

    /** One stack per pool: its first entry whose conditions hold (item, or alternatives' children). */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        if (properties.noLootTable) return drops;
        JsonObject table = LOOT_TABLES.computeIfAbsent(properties.id.identifier(), id ->
                TagLoader.readJson("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json"));
        if (table == null || !table.has("pools")) return drops;
        for (JsonElement pool : table.getAsJsonArray("pools")) {
            // Each pool gives at most one stack here, whatever its rolls; the game rolls the
            // pool's count and picks by weight at random among the entries whose conditions hold,
            // where this takes the first.
            if (!holds(pool.getAsJsonObject(), state, params)) continue;
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                ItemStack drop = entry(entry.getAsJsonObject(), state, params);
                if (drop != null) {
                    drops.add(drop);
                    break;
                }
            }
        }
        return drops;
    }

    private static ItemStack entry(JsonObject entry, BlockState state, LootParams.Builder params) {
        if (!holds(entry, state, params)) return null;
        // The stack always has count one here, as entry functions such as set_count are not
        // applied, unlike the game, which applies them.
        if (entry.has("name")) return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
        // Any entry with children is taken as alternatives here, first child that drops, unlike
        // the game's group and sequence entries.
        for (JsonElement child : entry.has("children") ? entry.getAsJsonArray("children") : new com.google.gson.JsonArray()) {
            ItemStack drop = entry(child.getAsJsonObject(), state, params);
            if (drop != null) return drop;
        }
        return null;
    }

    /** Block-state property and survives-explosion conditions; others hold. */
    private static boolean holds(JsonObject owner, BlockState state, LootParams.Builder params) {
        if (!owner.has("conditions")) return true;
        for (JsonElement element : owner.getAsJsonArray("conditions")) {
            JsonObject condition = element.getAsJsonObject();
            // Conditions of any other type, such as match_tool or random_chance, always hold here;
            // the game evaluates them.
            String type = Identifier.parse(condition.get("condition").getAsString()).getPath();
            if (type.equals("block_state_property")) {
                for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
                    if (state.getProperties().stream().noneMatch(property -> property.getName().equals(wanted.getKey())
                            && valueName(state, property).equals(wanted.getValue().getAsString()))) return false;
                }
            } else if (type.equals("survives_explosion")) {
                Float radius = params.getOptionalParameter(LootContextParams.EXPLOSION_RADIUS);
                if (radius != null && params.getLevel().getRandom().nextFloat() > 1.0F / radius) return false;
            }
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }

    /** Strength, sound, occlusion and collision matter to no rule here, so they are not kept. */
    public static class Properties implements Cloneable {
        ResourceKey<Block> id;
        boolean replaceable;
        boolean noLootTable;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            try {
                return (Properties) block.properties.clone();
            } catch (CloneNotSupportedException impossible) {
                throw new AssertionError(impossible);
            }
        }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties strength(float strength) { return this; }
        public Properties instabreak() { return this; }
        public Properties sound(SoundType soundType) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties noCollision() { return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
    }
}
