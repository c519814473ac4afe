// Stand-in for Minecraft's neutral mob, which grows angry.
package net.minecraft.world.entity;

public interface NeutralMob {
	void stopBeingAngry();
}
