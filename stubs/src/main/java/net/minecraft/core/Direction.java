// Stand-in for Minecraft's direction: the four horizontal ones.
package net.minecraft.core;

public enum Direction {
	NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

	final int x;
	final int z;

	Direction(int x, int z) { this.x = x; this.z = z; }

	public Direction getOpposite() { return values()[(ordinal() + 2) % 4]; }
}
