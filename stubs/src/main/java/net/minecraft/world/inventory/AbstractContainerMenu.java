// Stand-in for Minecraft's menu: its slots, told when a player puts a stack into one.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();

	public Slot getSlot(int index) { return slots.get(index); }
	public void slotsChanged(Container container) {}

	/** Host: a player puts a stack into a slot. */
	public void setItem(int index, ItemStack stack) {
		getSlot(index).set(stack);
		slotsChanged(getSlot(index).container);
	}
}
