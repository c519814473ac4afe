// Stand-in for Minecraft's network codec; the stand-in host sends nothing over a network.
package net.minecraft.network.codec;

public record StreamCodec<T>(T value) {
	public static <T> StreamCodec<T> unit(T value) { return new StreamCodec<>(value); }
}
