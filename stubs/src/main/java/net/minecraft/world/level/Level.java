/*
 * Stand-in for Minecraft's Level: positions mapped to block states (air where unset) and block
 * entities, one biome (plains by default), game and clock time, and a random source.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class Level implements LevelReader {
    public final RandomSource random = RandomSource.create();
    /** Stand-in: the stacks destroyBlock dropped, in order. */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final boolean clientSide;
    private ResourceKey<Biome> biome = Biomes.PLAINS;
    private long gameTime;
    private long clockTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }

    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState state = states.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** A new block drops the old block entity and gets its own; the same block keeps it. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        BlockEntity entity = blockEntities.get(pos);
        if (old.getBlock() == state.getBlock()) {
            if (entity != null) entity.setBlockState(state);
            return true;
        }
        if (entity != null) blockEntities.remove(pos).setRemoved();
        if (state.getBlock() instanceof EntityBlock block && (entity = block.newBlockEntity(pos, state)) != null) {
            entity.setLevel(this);
            blockEntities.put(pos, entity);
        }
        return true;
    }

    /** Breaks the block; on a server level its drops go to droppedItems. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock && this instanceof ServerLevel server) droppedItems.addAll(Block.getDrops(state, server, pos, getBlockEntity(pos)));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** The stand-in level holds no entities, so none stands in a block's way. */
    public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) { return true; }

    public long getGameTime() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    public long getOverworldClockTime() { return clockTime; }
    public void setOverworldClockTime(long time) { clockTime = time; }

    public Holder<Biome> getBiome(BlockPos pos) { return new Holder.Reference<>(biome, new Biome()); }
    /** Stand-in: sets the biome everywhere. */
    public void setBiome(ResourceKey<Biome> key) { biome = key; }

    public RandomSource getRandom() { return random; }

    /** Sounds are not played in the stand-in. */
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Only the server level sends updates to the client (ServerLevel). */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public @Nullable MinecraftServer getServer() { return null; }
}
