// Stand-in for Minecraft's server: an Overworld and a Nether on a world folder, the mods' recipes, and the tick.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
	public final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD);
	public final ServerLevel nether = new ServerLevel(this, Level.NETHER);
	/** The recipe manager: data/<ns>/recipe/*.json beside each fabric.mod.json, and recipes the host adds. */
	public final Map<Identifier, CustomRecipe> recipes = new LinkedHashMap<>();
	private final Path worldDir;

	public MinecraftServer(Path worldDir) throws IOException, URISyntaxException {
		this.worldDir = worldDir;
		for (URL mod : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			final Path data = Path.of(mod.toURI()).resolveSibling("data");
			if (!Files.isDirectory(data)) continue;
			final PathMatcher recipe = data.getFileSystem().getPathMatcher("glob:*/recipe/*.json");
			try (Stream<Path> files = Files.walk(data)) {
				for (Path file : files.map(data::relativize).filter(recipe::matches).toList()) {
					try (Reader reader = Files.newBufferedReader(data.resolve(file))) {
						final JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
						final String name = file.getFileName().toString();
						recipes.put(new Identifier(file.getName(0).toString(), name.substring(0, name.length() - 5)),
								BuiltInRegistries.RECIPE_SERIALIZER.get(Identifier.parse(json.get("type").getAsString())).codec().decode(json));
					}
				}
			}
		}
	}

	/**
	 * Every resource gives the world folder itself here; Minecraft resolves the resource's own
	 * subpath inside it.
	 */
	public Path getWorldPath(LevelResource resource) { return worldDir; }

	public Iterable<ServerLevel> getAllLevels() { return List.of(overworld, nether); }

	public void tickServer() {
		// Only entity ticks and the end-of-tick listeners run here; Minecraft also advances time,
		// weather, blocks and chunks.
		for (ServerLevel level : getAllLevels()) List.copyOf(level.entities).forEach(Entity::tick);
		ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(this));
	}
}
