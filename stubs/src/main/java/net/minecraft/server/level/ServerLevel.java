// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, String dimension) {
		super(dimension);
		this.server = server;
	}

	public MinecraftServer getServer() { return server; }

	/**
	 * Filters entities per call; Minecraft keeps a player list.
	 */
	@Override
	public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
}
