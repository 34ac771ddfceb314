/* Stand-in for Minecraft's Entity: a thing in a level with a position, a yaw and a sneak state. */
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private boolean shiftKeyDown;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /** The horizontal facing the entity looks towards. */
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isSecondaryUseActive() { return shiftKeyDown; }
}
