/* Stand-in for Jade's loader (Jade): keeps the plugins' registrations and builds a block's tooltip as Jade does. */
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/**
 * load empties both lists and refills them from every plugin; tooltip gets the server data by
 * calling serverData directly, with no network in between, and each provider runs only if its
 * registered class matches.
 */
public final class JadeHost {
    public record Registered<P>(P provider, Class<?> target) {}

    public static final List<Registered<IServerDataProvider<BlockAccessor>>> DATA_PROVIDERS = new ArrayList<>();
    public static final List<Registered<IBlockComponentProvider>> COMPONENTS = new ArrayList<>();
    private static final IPluginConfig CONFIG = new IPluginConfig() {};

    public static void load(List<IWailaPlugin> plugins) {
        DATA_PROVIDERS.clear();
        COMPONENTS.clear();
        plugins.forEach(p -> p.register((provider, type) -> DATA_PROVIDERS.add(new Registered<>(provider, type))));
        plugins.forEach(p -> p.registerClient((provider, type) -> COMPONENTS.add(new Registered<>(provider, type))));
    }

    // On the "server": what the data providers for the block entity's class send, by provider uid.
    public static CompoundTag serverData(Level level, BlockPos pos, BlockHitResult hit) {
        BlockEntity entity = level.getBlockEntity(pos);
        BlockAccessor accessor = new BlockAccessor(level, level.getBlockState(pos), entity, hit, new CompoundTag());
        CompoundTag data = new CompoundTag();
        for (Registered<IServerDataProvider<BlockAccessor>> r : DATA_PROVIDERS) {
            if (r.target().isInstance(entity)) r.provider().appendServerData(data, accessor);
        }
        return data;
    }

    // On the "client": the lines the components for the block's class add, reading the server's data.
    public static List<Component> tooltip(Level level, BlockPos pos, BlockHitResult hit) {
        BlockState state = level.getBlockState(pos);
        BlockAccessor accessor = new BlockAccessor(level, state, level.getBlockEntity(pos), hit, serverData(level, pos, hit));
        List<Component> lines = new ArrayList<>();
        for (Registered<IBlockComponentProvider> r : COMPONENTS) {
            if (r.target().isInstance(state.getBlock())) r.provider().appendTooltip(lines::add, accessor, CONFIG);
        }
        return lines;
    }
}
