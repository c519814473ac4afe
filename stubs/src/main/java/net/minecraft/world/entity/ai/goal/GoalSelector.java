// Stand-in for Minecraft's goal selector: stops the goals that can't go on, starts those that can be used.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
	private final List<Goal> goals = new ArrayList<>();
	private final Set<Goal> running = new HashSet<>();

	/** The host's mobs hold no goals that compete, so priorities are not compared. */
	public void addGoal(int priority, Goal goal) { goals.add(goal); }

	public void tick() {
		for (Goal goal : goals) {
			if (running.contains(goal)) {
				if (!goal.canContinueToUse()) running.remove(goal);
			} else if (goal.canUse()) {
				running.add(goal);
				goal.start();
			}
		}
	}
}
