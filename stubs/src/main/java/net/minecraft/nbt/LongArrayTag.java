// Stand-in for Minecraft's long array NBT tag.
package net.minecraft.nbt;

public record LongArrayTag(long[] data) {}
