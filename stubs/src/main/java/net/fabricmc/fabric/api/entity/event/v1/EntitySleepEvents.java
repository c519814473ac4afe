// Stand-in for Fabric API's sleep events.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public final class EntitySleepEvents {
	/**
	 * Fabric's events also expose an invoker.
	 */
	public static final Event<AllowNearbyMonsters> ALLOW_NEARBY_MONSTERS = new Event<>();

	public interface AllowNearbyMonsters {
		EventResult allowNearbyMonsters(Player player, BlockPos sleepingPos, boolean vanillaResult);
	}
}
