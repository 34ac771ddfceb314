/* Stand-in for Minecraft's Direction: the six faces, with steps, opposites and yaw. */
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int x;
    private final int y;
    private final int z;
    /** Horizontal index: south 0, west 1, north 2, east 3; -1 for up and down. */
    private final int horizontal;

    Direction(int x, int y, int z, int horizontal) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.horizontal = horizontal;
    }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    /**
     * Up and down give south here (-1 + 1 is 0) and north counterclockwise (-1 + 3 is 2), while
     * Minecraft throws for them.
     */
    public Direction getClockWise() { return fromHorizontal(horizontal + 1); }
    public Direction getCounterClockWise() { return fromHorizontal(horizontal + 3); }

    public float toYRot() { return (horizontal & 3) * 90.0F; }

    public static Direction fromYRot(double yRot) {
        return fromHorizontal((int) Math.floor(yRot / 90.0 + 0.5));
    }

    private static Direction fromHorizontal(int index) {
        return switch (Math.floorMod(index, 4)) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; };
    }
}
