// Stand-in for the settings engine: keeps the registered mods, runs their values' callbacks, and knows which mods are disabled.
package net.alrorix.engine;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PckrEngine {
	private static final Map<String, PckrManagedMod> MODS = new LinkedHashMap<>();
	private static final Set<String> DISABLED = new HashSet<>();

	public static void registerManagedMod(PckrManagedMod mod) {
		MODS.put(mod.id(), mod);
		for (PckrValues value : mod.values()) value.callback().accept(value.defaultValue());
	}

	public static boolean isModEnabled(String modId) { return MODS.containsKey(modId) && !DISABLED.contains(modId); }

	public static Collection<PckrManagedMod> mods() { return MODS.values(); }

	/** Host: sets a value and runs its callback. */
	public static void setValue(String modId, String key, boolean value) {
		for (PckrValues v : MODS.get(modId).values()) {
			if (v.key().equals(key)) v.callback().accept(value);
		}
	}

	public static void setModEnabled(String modId, boolean enabled) {
		if (enabled) DISABLED.remove(modId);
		else DISABLED.add(modId);
	}
}
