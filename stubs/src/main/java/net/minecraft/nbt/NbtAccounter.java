// Stand-in for Minecraft's NBT size accounter; the stand-in reads without a limit.
package net.minecraft.nbt;

public final class NbtAccounter {
	public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
