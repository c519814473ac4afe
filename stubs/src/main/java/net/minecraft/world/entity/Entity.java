// Stand-in for Minecraft's entity: a level, a position and a random.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	protected Vec3 pos;
	private final Level level;
	private final Random random = new Random();

	public Entity(Level level, Vec3 pos) {
		this.level = level;
		this.pos = pos;
	}

	public Level level() { return level; }
	public Vec3 position() { return pos; }
	public Random getRandom() { return random; }
	/**
	 * A point box at the position; Minecraft sizes it by the entity's dimensions.
	 */
	public AABB getBoundingBox() { return new AABB(pos.x, pos.y, pos.z, pos.x, pos.y, pos.z); }
	public void discard() { level.entities.remove(this); }
	public void tick() {}

	public double distanceToSqr(Vec3 other) {
		final double dx = pos.x - other.x, dy = pos.y - other.y, dz = pos.z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}
}
