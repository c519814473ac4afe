/*
 * Goal that makes a pathfinding mob run from the nearest active safe spawn within 30 blocks.
 * canUse scans the players' spawn positions and stores the closest one in targetBed. start then
 * sends the mob 12 blocks directly away from that bed. canContinueToUse keeps the goal running
 * while the path is unfinished and the mob is still within 30 blocks of the bed.
 */
package net.alrorix.mydomicile.ai;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.alrorix.engine.PckrEngine;
import net.alrorix.mydomicile.MyDomicileState;

public final class FleeSafeSpawnGoal extends Goal {
	private final PathfinderMob mob;
	private BlockPos targetBed;

	public FleeSafeSpawnGoal(PathfinderMob mob) {
		this.mob = mob;
		// The MOVE flag keeps other goals that need movement from running at the same time as this
		// one.
		this.setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		if (!this.mob.level().dimension().equals(net.minecraft.world.level.Level.OVERWORLD)) {
			return false;
		}
		if (!PckrEngine.isModEnabled("pckr_my_domicile")) {
			return false;
		}

		// Only run if there is an active safe spawn nearby
		var nearest = findNearestActiveSafeSpawn();
		if (nearest != null) {
			this.targetBed = nearest;
			return true;
		}
		return false;
	}

	@Override
	public void start() {
		// Run away from the bed
		Vec3 mobPos = this.mob.position();
		Vec3 bedPos = Vec3.atCenterOf(this.targetBed);
		
		Vec3 dir = mobPos.subtract(bedPos);
		
		// If the mob is directly above or below the bed, pick a random horizontal direction
		double horizontalDistSqr = dir.x * dir.x + dir.z * dir.z;
		// Below 0.01 blocks of horizontal offset the direction would point almost straight up or
		// down, so a random horizontal vector is used instead, with each axis in [-0.5, 0.5).
		if (horizontalDistSqr < 0.0001) {
			dir = new Vec3(this.mob.getRandom().nextDouble() - 0.5, 0, this.mob.getRandom().nextDouble() - 0.5);
		}
		
		// Normalize direction
		dir = dir.normalize();
		
		// Run 12 blocks away
		Vec3 target = mobPos.add(dir.scale(12.0));
		
		// Example: a bed at block (0,64,0) has center (0.5,64.5,0.5). A mob at (6.5,64.5,0.5) gets
		// direction (1,0,0), a target of (18.5,64.5,0.5), and a speed modifier of 1.25.
		this.mob.getNavigation().moveTo(target.x, target.y, target.z, 1.25);
	}

	@Override
	public boolean canContinueToUse() {
		if (this.targetBed == null) return false;
		// Keep fleeing until we get far enough away (30 blocks) or finish the path
		return !this.mob.getNavigation().isDone() && 
			   this.mob.distanceToSqr(Vec3.atCenterOf(this.targetBed)) < 900.0;
	}

	private BlockPos findNearestActiveSafeSpawn() {
		Level level = this.mob.level();
		double maxDistSqr = 30.0 * 30.0;
		BlockPos nearest = null;
		double nearestDistSqr = Double.MAX_VALUE;

		for (Player player : level.players()) {
			if (player instanceof net.minecraft.server.level.ServerPlayer sp) {
				BlockPos spawnPos = MyDomicileState.getPlayerSpawnPosition(sp);
				// Only ServerPlayers are checked. A null spawn falls back to ZERO, which
				// isSafeSpawnActive always accepts.
				if (spawnPos == null) spawnPos = BlockPos.ZERO;
				
				if (MyDomicileState.isSafeSpawnActive(level, spawnPos)) {
					double distSqr = this.mob.distanceToSqr(Vec3.atCenterOf(spawnPos));
					// Spawns more than 30 blocks away (900 squared) are skipped. The strict
					// less-than keeps the first of any equally close spawns.
					if (distSqr <= maxDistSqr && distSqr < nearestDistSqr) {
						nearest = spawnPos;
						nearestDistSqr = distSqr;
					}
				}
			}
		}
		return nearest;
	}
}
