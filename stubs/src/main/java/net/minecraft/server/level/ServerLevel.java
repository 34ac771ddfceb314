/*
 * Stand-in for Minecraft's ServerLevel: the server's world. tick() advances time and runs the
 * tickers of block entities; decorate() stands in for world generation's feature placement. Block
 * updates hand a block entity's update packet to the client's level.
 */
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.TagValueInput;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }

    /** The block entity's update packet, if any, is loaded by the client's block entity at pos. */
    @Override public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity entity = getBlockEntity(pos);
        ClientboundBlockEntityDataPacket packet = entity != null ? entity.getUpdatePacket() : null;
        Minecraft client = Minecraft.getInstance();
        if (packet == null || client == null || client.level == null) return;
        BlockEntity target = client.level.getBlockEntity(packet.getPos());
        if (target != null) target.loadWithComponents(TagValueInput.create(packet.getTag()));
    }

    /** One game tick. */
    public void tick() {
        setGameTime(getGameTime() + 1);
        setOverworldClockTime(getOverworldClockTime() + 1);
        for (BlockEntity entity : List.copyOf(blockEntities.values())) tick(entity);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T entity) {
        BlockState state = getBlockState(entity.getBlockPos());
        if (entity.isRemoved() || !entity.getType().isValid(state) || !(state.getBlock() instanceof EntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) entity.getType());
        if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
    }

    /**
     * Stand-in for feature placement: for each feature added to the biome at origin, the block its
     * placed and configured feature files name is set on the grass blocks near origin (a patch).
     */
    public void decorate(BlockPos origin) {
        for (ResourceKey<PlacedFeature> feature : BiomeModifications.features(getBiome(origin).unwrapKey().orElseThrow())) {
            String name = blockName(featureFile("placed_feature", feature.identifier()));
            if (name == null) throw new IllegalStateException("No block found for placed feature " + feature.identifier());
            BlockState state = BuiltInRegistries.BLOCK.getValue(Identifier.parse(name)).defaultBlockState();
            for (int dx = -3; dx <= 3; dx++) for (int dy = -2; dy <= 2; dy++) for (int dz = -3; dz <= 3; dz++) {
                BlockPos ground = origin.offset(dx, dy, dz);
                if (getBlockState(ground).is(Blocks.GRASS_BLOCK) && getBlockState(ground.above()).isAir()) {
                    setBlock(ground.above(), state, Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    private static JsonObject featureFile(String kind, Identifier id) {
        return TagLoader.readJson("data/" + id.getNamespace() + "/worldgen/" + kind + "/" + id.getPath() + ".json");
    }

    /** The first block state "Name" inside, following a "feature" id to its configured feature. */
    private static String blockName(JsonElement json) {
        if (json instanceof JsonObject object) {
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                JsonElement value = field.getValue();
                if (field.getKey().equals("Name")) return value.getAsString();
                String found = field.getKey().equals("feature") && value.isJsonPrimitive()
                        ? blockName(featureFile("configured_feature", Identifier.parse(value.getAsString())))
                        : blockName(value);
                if (found != null) return found;
            }
        } else if (json != null && json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                String found = blockName(element);
                if (found != null) return found;
            }
        }
        return null;
    }
}
