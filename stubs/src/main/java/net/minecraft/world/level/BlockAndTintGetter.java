/* Stand-in for a world view with tints (Minecraft): only passed through here. */
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
