// Stand-in for Minecraft's player inventory menu: a 2x2 crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;

public class InventoryMenu extends AbstractCraftingMenu {
	public InventoryMenu(ServerLevel level) { super(level, 2); }
}
