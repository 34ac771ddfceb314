/* Stand-in for Minecraft's SoundType: the sound set of a block, only named here. */
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType WOOD = new SoundType();
    public static final SoundType GRASS = new SoundType();
    public static final SoundType GLASS = new SoundType();
}
