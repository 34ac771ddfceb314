/*
 * Keeps a crop from growing outside its climate. Each instance is built as either the warm or the
 * cold variant. On every random tick it checks the biome at its own position against the matching
 * biome tag, and only then hands off to normal crop growth.
 */
package org.selnoren.port;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class ClimateGrapeCropBlock extends CropBlock {
    public static final TagKey<Biome> WARM = TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("italian_delight", "has_wild_grapes"));
    public static final TagKey<Biome> COLD = TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("italian_delight", "has_wild_white_grapes"));
    private final boolean cold;

    public ClimateGrapeCropBlock(boolean cold, BlockBehaviour.Properties properties) {
        super(properties);
        this.cold = cold;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Outside a tagged biome the tick is dropped, so none of the parent's random-tick growth
        // runs there.
        if (level.getBiome(pos).is(cold ? COLD : WARM)) super.randomTick(state, level, pos, random);
    }
}
