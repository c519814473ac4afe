// Stand-in for Minecraft's level: blocks in a map, air where none, and a list of entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	public static final String OVERWORLD = "minecraft:overworld";
	public static final String NETHER = "minecraft:the_nether";
	public static final BlockState AIR = new BlockState(new BlockBehaviour(), Map.of());
	public final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final String dimension;

	protected Level(String dimension) { this.dimension = dimension; }

	public String dimension() { return dimension; }
	/**
	 * Always false here; Minecraft reports true on client levels.
	 */
	public boolean isClientSide() { return false; }
	public abstract List<? extends Player> players();
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }
	public void addFreshEntity(Entity entity) { entities.add(entity); }

	/** Host: sets a block; a different block replaced is told of its removal. */
	public void setBlock(BlockPos pos, BlockState state) {
		// Takes no update flags and returns nothing, unlike Minecraft's setBlock, which returns
		// whether the state changed.
		final BlockState old = getBlockState(pos);
		blocks.put(pos, state);
		if (old.getBlock() != state.getBlock()) old.getBlock().affectNeighborsAfterRemoval(old, (ServerLevel) this, pos, false);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast)
				.filter(entity -> box.intersects(entity.getBoundingBox()) && filter.test(entity)).toList();
	}
}
