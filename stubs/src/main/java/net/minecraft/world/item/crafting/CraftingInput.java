// Stand-in for Minecraft's crafting grid input.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(List<ItemStack> items) {
	public int size() { return items.size(); }
	public ItemStack getItem(int index) { return items.get(index); }
}
