// Stand-in for Minecraft's crafting table menu: a 3x3 grid.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;

public class CraftingMenu extends AbstractCraftingMenu {
	public CraftingMenu(ServerLevel level) { super(level, 3); }
}
