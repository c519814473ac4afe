// Stand-in for Minecraft's bed item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.BedBlock;

public class BedItem extends BlockItem {
	public BedItem(BedBlock block) { super(block); }
}
