// Stand-in for Minecraft's compound NBT tag, holding the kinds the mod stores: bytes and long arrays.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class CompoundTag {
	final Map<String, Object> values = new LinkedHashMap<>();

	public Optional<long[]> getLongArray(String key) { return values.get(key) instanceof long[] a ? Optional.of(a) : Optional.empty(); }
	public Optional<Boolean> getBoolean(String key) { return values.get(key) instanceof Byte b ? Optional.of(b != 0) : Optional.empty(); }
	public void put(String key, LongArrayTag tag) { values.put(key, tag.data()); }
	public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

	public CompoundTag copy() {
		final CompoundTag copy = new CompoundTag();
		copy.values.putAll(values);
		return copy;
	}
}
