// Stand-in for Minecraft's items: those the host's recipes use.
package net.minecraft.world.item;

import net.minecraft.world.level.block.BedBlock;

public final class Items {
	public static final Item GOLD_BLOCK = new Item();
	public static final Item RED_DYE = new Item();
	public static final BedItem WHITE_BED = new BedItem(new BedBlock());
	public static final BedItem RED_BED = new BedItem(new BedBlock());
}
