// Stand-in for Minecraft's block place context.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level getLevel, ItemStack getItemInHand, BlockPos getClickedPos, Direction getHorizontalDirection) {}
