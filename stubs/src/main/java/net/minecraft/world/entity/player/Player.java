// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
	protected boolean sleeping;

	public Player(Level level, Vec3 pos) { super(level, pos); }

	/**
	 * Vanilla checks the sleeping position.
	 */
	public boolean isSleeping() { return sleeping; }
}
