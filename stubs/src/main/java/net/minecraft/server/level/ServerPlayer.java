// Stand-in for Minecraft's server player: a respawn point the host sets, and sleeping in a bed.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
	private RespawnConfig respawnConfig;

	public ServerPlayer(ServerLevel level, Vec3 pos) { super(level, pos); }

	public RespawnConfig getRespawnConfig() { return respawnConfig; }

	public void setRespawnPosition(String dimension, BlockPos pos) { respawnConfig = new RespawnConfig(new RespawnData(dimension, pos)); }

	/** No monster within 8 blocks across and 5 up or down, unless a listener answers otherwise. */
	public boolean startSleepInBed(BlockPos pos) {
		// Only the monster check runs; Minecraft also checks time of day, distance and
		// obstruction, and reports a sleeping problem rather than a boolean.
		final AABB box = new AABB(pos.x() - 7.5, pos.y() - 5, pos.z() - 7.5, pos.x() + 8.5, pos.y() + 5, pos.z() + 8.5);
		boolean mayRest = level().getEntitiesOfClass(Entity.class, box, e -> e instanceof Enemy).isEmpty();
		for (EntitySleepEvents.AllowNearbyMonsters listener : EntitySleepEvents.ALLOW_NEARBY_MONSTERS.listeners) {
			final EventResult result = listener.allowNearbyMonsters(this, pos, mayRest);
			if (result != EventResult.PASS) {
				mayRest = result == EventResult.ALLOW;
				break;
			}
		}
		sleeping = mayRest;
		return mayRest;
	}

	public record RespawnConfig(RespawnData respawnData) {}

	public record RespawnData(String dimension, BlockPos pos) {}
}
