// Stand-in for Minecraft's mob: goals, a target, and a navigation that walks straight to its destination.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Mob extends Entity {
	protected final GoalSelector goalSelector = new GoalSelector();
	private final Navigation navigation = new Navigation();
	private Entity target;

	public Mob(Level level, Vec3 pos) {
		super(level, pos);
		registerGoals();
	}

	protected void registerGoals() {}
	public Entity getTarget() { return target; }
	public void setTarget(Entity target) { this.target = target; }
	public Navigation getNavigation() { return navigation; }

	@Override
	public void tick() {
		goalSelector.tick();
		navigation.tick();
	}

	/** Each tick moves the mob its speed in blocks toward the destination; done when none is left. */
	public final class Navigation {
		private Vec3 destination;
		private double speed;

		public void moveTo(double x, double y, double z, double speed) {
			destination = new Vec3(x, y, z);
			this.speed = speed;
		}

		public boolean isDone() { return destination == null; }

		private void tick() {
			if (destination == null) return;
			final double distance = Math.sqrt(distanceToSqr(destination));
			if (distance <= speed) {
				pos = destination;
				destination = null;
			} else {
				pos = pos.add(destination.subtract(pos).scale(speed / distance));
			}
		}
	}
}
