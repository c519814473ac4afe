// Stand-in for Minecraft's item data component types.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

public final class DataComponents {
	public static final Type<CustomData> CUSTOM_DATA = new Type<>();
	public static final Type<ItemLore> LORE = new Type<>();

	/**
	 * An empty marker here; Minecraft's component types also carry persistence and network codecs.
	 */
	public static final class Type<T> {}
}
