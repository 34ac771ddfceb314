/*
 * A bush block that adds nothing to BushBlock beyond its given properties.
 */
package org.selnoren.port;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class WildGrapesBlock extends BushBlock {
    public WildGrapesBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
