/* Stand-in for Alcocraft's SuperKegBlockEntity (Alcocraft): the large keg's controller, 16 servings. */
package net.hadrus.alcocraft.fabric;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SuperKegBlockEntity extends KegBlockEntity {
    public SuperKegBlockEntity(BlockPos pos, BlockState state) {
        super(AlcoCraftFabric.SUPER_KEG, pos, state);
    }

    @Override
    int capacity() {
        return 16;
    }

    @Override
    public int maximumServings() {
        return capacity();
    }
}
