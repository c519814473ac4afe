// Stand-in for the settings engine's value: a boolean setting with its default and the callback that applies it.
package net.alrorix.engine;

import java.util.function.Consumer;

public record PckrValues(String key, String name, String category, String description, boolean defaultValue, Consumer<Boolean> callback) {
	public static PckrValues bool(String key, String name, String category, String description, boolean defaultValue, Consumer<Boolean> callback) {
		return new PckrValues(key, name, category, description, defaultValue, callback);
	}
}
