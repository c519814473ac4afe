// Stand-in for Minecraft's AI goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	public enum Flag { MOVE }

	public abstract boolean canUse();
	public boolean canContinueToUse() { return canUse(); }
	public void start() {}

	/**
	 * Ignores flags; Minecraft stores them.
	 */
	public void setFlags(EnumSet<Flag> flags) {}
}
