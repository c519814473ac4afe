// Stand-in for Minecraft's registry: values by identifier.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
	private final Map<Identifier, T> values = new HashMap<>();

	public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
		// A repeated id silently replaces the value here; Minecraft's registry throws on a
		// duplicate key.
		registry.values.put(id, value);
		return value;
	}

	public T get(Identifier id) { return values.get(id); }
}
