// Stand-in for Minecraft's crafting menu base: slot 0 is the result, then a square grid.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public abstract class AbstractCraftingMenu extends AbstractContainerMenu {
	private final ServerLevel level;

	protected AbstractCraftingMenu(ServerLevel level, int width) {
		this.level = level;
		slots.add(new Slot(new Container() {}));
		final Container grid = new Container() {};
		for (int i = 0; i < width * width; i++) slots.add(new Slot(grid));
	}

	@Override
	public void slotsChanged(Container container) {
		// Takes the grid as it is; Minecraft trims empty rows and columns from crafting input.
		final CraftingInput input = new CraftingInput(slots.stream().skip(1).map(Slot::getItem).toList());
		getSlot(0).set(level.getServer().recipes.values().stream().filter(recipe -> recipe.matches(input, level))
				.findFirst().map(recipe -> recipe.assemble(input)).orElse(ItemStack.EMPTY));
		super.slotsChanged(container);
	}
}
