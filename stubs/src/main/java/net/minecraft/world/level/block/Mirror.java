/* Stand-in for Minecraft's Mirror: LEFT_RIGHT flips north and south, FRONT_BACK east and west. */
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Rotation getRotation(Direction direction) {
        boolean northSouth = direction == Direction.NORTH || direction == Direction.SOUTH;
        boolean flips = this == LEFT_RIGHT ? northSouth : this == FRONT_BACK && direction.getStepX() != 0;
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
