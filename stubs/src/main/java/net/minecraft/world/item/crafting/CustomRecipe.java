// Stand-in for Minecraft's special crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
	public abstract boolean matches(CraftingInput input, Level level);
	/**
	 * Minecraft's also takes a registry lookup.
	 */
	public abstract ItemStack assemble(CraftingInput input);
	public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();
}
