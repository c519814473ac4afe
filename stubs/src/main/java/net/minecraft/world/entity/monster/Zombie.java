// Stand-in for Minecraft's zombie, a hostile mob the host asks before it breaks a door.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Zombie extends PathfinderMob implements Enemy {
	private boolean canBreakDoors;

	public Zombie(Level level, Vec3 pos) { super(level, pos); }

	public boolean canBreakDoors() { return canBreakDoors; }
	public void setCanBreakDoors(boolean canBreakDoors) { this.canBreakDoors = canBreakDoors; }
}
