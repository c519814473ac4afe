// Stand-in for Minecraft's world folder resource.
package net.minecraft.world.level.storage;

public enum LevelResource { ROOT }
