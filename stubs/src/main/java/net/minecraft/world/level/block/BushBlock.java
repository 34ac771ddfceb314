/* Stand-in for Minecraft's BushBlock: a small plant without a shape of its own here. */
package net.minecraft.world.level.block;

public class BushBlock extends Block {
    public BushBlock(Properties properties) {
        super(properties);
    }
}
