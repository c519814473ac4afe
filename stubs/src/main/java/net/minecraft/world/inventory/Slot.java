// Stand-in for Minecraft's slot: a place for one stack in a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	public final Container container;
	private ItemStack item = ItemStack.EMPTY;

	public Slot(Container container) { this.container = container; }

	public ItemStack getItem() { return item; }
	public void set(ItemStack item) { this.item = item; }
}
