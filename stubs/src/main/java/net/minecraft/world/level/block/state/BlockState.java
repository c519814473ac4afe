// Stand-in for Minecraft's block state: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;

public record BlockState(BlockBehaviour getBlock, Map<BlockState.Property<?>, Object> values) {
	@SuppressWarnings("unchecked")
	public <T> T getValue(Property<T> property) { return (T) values.get(property); }

	public static final class Property<T> {}
}
