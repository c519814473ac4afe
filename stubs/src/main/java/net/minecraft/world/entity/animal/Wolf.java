// Stand-in for Minecraft's wolf: a neutral mob, angry at what it targets until it stops being angry.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Wolf extends PathfinderMob implements NeutralMob {
	private boolean angry;

	public Wolf(Level level, Vec3 pos) { super(level, pos); }

	@Override
	public void setTarget(Entity target) {
		super.setTarget(target);
		angry |= target != null;
	}

	public boolean isAngry() { return angry; }

	@Override
	public void stopBeingAngry() { angry = false; }
}
