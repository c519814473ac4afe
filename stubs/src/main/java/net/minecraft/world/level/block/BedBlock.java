// Stand-in for Minecraft's bed block: its facing and part properties.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

public class BedBlock extends BlockBehaviour {
	/**
	 * A bare key; Minecraft's properties list their allowed values.
	 */
	public static final BlockState.Property<Direction> FACING = new BlockState.Property<>();
	public static final BlockState.Property<BedPart> PART = new BlockState.Property<>();
}
