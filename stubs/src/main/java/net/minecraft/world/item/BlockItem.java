// Stand-in for Minecraft's block item. The host's only block items are beds: FOOT where clicked, HEAD toward the facing.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

public class BlockItem extends Item {
	private final BedBlock block;

	public BlockItem(BedBlock block) { this.block = block; }

	/** Fails where either half would not go into air; the stack in hand is not consumed. */
	public InteractionResult place(BlockPlaceContext context) {
		final Level level = context.getLevel();
		final Direction facing = context.getHorizontalDirection();
		final BlockPos foot = context.getClickedPos();
		final BlockPos head = foot.relative(facing);
		if (level.getBlockState(foot) != Level.AIR || level.getBlockState(head) != Level.AIR) return InteractionResult.FAIL;
		level.setBlock(foot, new BlockState(block, Map.of(BedBlock.FACING, facing, BedBlock.PART, BedPart.FOOT)));
		level.setBlock(head, new BlockState(block, Map.of(BedBlock.FACING, facing, BedBlock.PART, BedPart.HEAD)));
		return InteractionResult.SUCCESS;
	}
}
