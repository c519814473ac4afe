// Stand-in for Minecraft's pathfinding mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathfinderMob extends Mob {
	/**
	 * Vanilla also takes EntityType.
	 */
	protected PathfinderMob(Level level, Vec3 pos) { super(level, pos); }
}
