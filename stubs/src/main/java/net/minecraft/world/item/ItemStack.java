// Stand-in for Minecraft's item stack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	private int count = 1;
	private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) { this.item = item; }

	public boolean isEmpty() { return item == null || count <= 0; }
	public Item getItem() { return item; }
	public boolean is(Item item) { return this.item == item; }
	public void setCount(int count) { this.count = count; }
	public <T> void set(DataComponents.Type<T> type, T value) { components.put(type, value); }
	/**
	 * Only components set on this stack are seen; Minecraft also falls back to the item's
	 * defaults.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponents.Type<T> type) { return (T) components.get(type); }
	@SuppressWarnings("unchecked")
	public <T> T getOrDefault(DataComponents.Type<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }

	public ItemStack copy() {
		final ItemStack copy = new ItemStack(item);
		copy.count = count;
		copy.components.putAll(components);
		return copy;
	}
}
