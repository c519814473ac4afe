/*
 * Decides whether a player's Overworld respawn point counts as a safe spawn, and enforces it on
 * each server tick. getPlayerSpawnPosition turns the respawn config into a position, using
 * BlockPos.ZERO when no Overworld respawn point is set. isSafeSpawnActive accepts ZERO outright;
 * any other position must still hold a bed, and MyDomicileData must also record it when
 * requireGoldUpgrade is on. Both volatile flags are written by setting callbacks registered in
 * PckrMyDomicileMod. An upgraded bed item carries a boolean in its custom data and a gold lore
 * line.
 */
package net.alrorix.mydomicile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.alrorix.engine.PckrEngine;

public final class MyDomicileState {
	/**
	 * Off by default: any bed at the spawn position counts as safe. When on, only positions
	 * recorded in MyDomicileData count.
	 */
	public static volatile boolean requireGoldUpgrade = false;
	public static volatile boolean zombiesCanBreakDoors = true;

	private MyDomicileState() {}

	public static boolean isUpgradedBedItem(final ItemStack stack) {
		if (stack == null || stack.isEmpty()) {
			return false;
		}
		if (!(stack.getItem() instanceof BedItem)) {
			return false;
		}

		final CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			// The flag lives under a namespaced key in the custom data, and a stack without that
			// key reads as false through orElse.
			return customData.copyTag().getBoolean("pckr_my_domicile:safe_spawn").orElse(false);
		}
		return false;
	}

	public static void setUpgradedBedComponent(final ItemStack stack) {
		// Starts from the stack's existing custom data, or an empty tag, so other keys on the
		// stack are kept when the flag is added.
		final CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.putBoolean("pckr_my_domicile:safe_spawn", true);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		
		// Replaces any existing lore with this single gold line.
		stack.set(DataComponents.LORE, new net.minecraft.world.item.component.ItemLore(
			List.of(Component.literal("Safe Spawn Upgraded").withStyle(net.minecraft.ChatFormatting.GOLD))
		));
	}

	public static boolean isPlayerAtSafeBed(final ServerPlayer player) {
		// Only apply this in the Overworld
		if (!player.level().dimension().equals(net.minecraft.world.level.Level.OVERWORLD)) {
			return false;
		}
		if (!PckrEngine.isModEnabled("pckr_my_domicile")) {
			return false;
		}
		BlockPos spawnPos = getPlayerSpawnPosition(player);
		// This fallback matches serverTick and FleeSafeSpawnGoal, so a null position is always
		// treated as the default spawn.
		if (spawnPos == null) spawnPos = BlockPos.ZERO;
		
		if (!isSafeSpawnActive(player.level(), spawnPos)) {
			return false;
		}
		
		// Safe if they are sleeping, or within 3 blocks of their spawn bed.
		return player.isSleeping() || player.distanceToSqr(Vec3.atCenterOf(spawnPos)) <= 9.0;
	}

	public static BlockPos getPlayerSpawnPosition(final ServerPlayer player) {
		// BlockPos.ZERO stands for the default spawn when no Overworld respawn point is set
		if (player.getRespawnConfig() == null || player.getRespawnConfig().respawnData() == null) {
			return BlockPos.ZERO;
		}
		if (!player.getRespawnConfig().respawnData().dimension().equals(net.minecraft.world.level.Level.OVERWORLD)) {
			return BlockPos.ZERO;
		}
		return player.getRespawnConfig().respawnData().pos();
	}

	public static boolean isSafeSpawnActive(final Level level, final BlockPos spawnPos) {
		if (spawnPos == null) return false;

		// Any position equal to BlockPos.ZERO is taken as the default spawn, which is what
		// getPlayerSpawnPosition returns when no Overworld respawn point is set.
		final boolean isDefaultSpawn = spawnPos.equals(BlockPos.ZERO);
		
		// The default spawn is always safe
		if (isDefaultSpawn) {
			return true;
		} else {
			// Check whether a bed is still at the spawn position
			final var state = level.getBlockState(spawnPos);
			final boolean isBed = state.getBlock() instanceof net.minecraft.world.level.block.BedBlock;
			
			if (isBed) {
				// The gold record is looked up in the same level's MyDomicileData, keyed by the
				// bed's position.
				if (requireGoldUpgrade) {
					return MyDomicileData.getOrCreate(level).isUpgraded(spawnPos);
				}
				return true; // Requirement OFF: all beds are safe
			} else {
				return false; // Bed is gone: the spawn position no longer counts as safe
			}
		}
	}

	public static void serverTick(final net.minecraft.server.MinecraftServer server) {
		for (final net.minecraft.server.level.ServerLevel level : server.getAllLevels()) {
			// Only apply tick modifications to the Overworld
			if (!level.dimension().equals(net.minecraft.world.level.Level.OVERWORLD)) {
				continue;
			}

			for (final net.minecraft.server.level.ServerPlayer player : level.players()) {
				BlockPos spawnPos = getPlayerSpawnPosition(player);
				if (spawnPos == null) spawnPos = BlockPos.ZERO;

				// This is checked separately for each player, so a spawn shared by two players is
				// cleared twice per tick.
				if (isSafeSpawnActive(level, spawnPos)) {
					// 1. Despawn hostile mobs around the safe spawn bed
					final net.minecraft.world.phys.AABB despawnBox = new net.minecraft.world.phys.AABB(spawnPos).inflate(15.0);
					final java.util.List<net.minecraft.world.entity.monster.Enemy> enemies = 
							level.getEntitiesOfClass(net.minecraft.world.entity.Entity.class, despawnBox,
							e -> e instanceof net.minecraft.world.entity.monster.Enemy)
							.stream().map(e -> (net.minecraft.world.entity.monster.Enemy) e).toList();

					for (final net.minecraft.world.entity.monster.Enemy enemy : enemies) {
						if (enemy instanceof net.minecraft.world.entity.Entity entity) {
							entity.discard();
						}
					}

					// Only protect players who sleep or stand within 3 blocks of their spawn
					double distSqr = player.distanceToSqr(Vec3.atCenterOf(spawnPos));
					// The limit of 9.0 is 3 squared, measured from the bed's block center. A
					// player 4 blocks away (16.0) skips the untargeting below, but the despawn
					// above has already run.
					if (!player.isSleeping() && !(distSqr <= 9.0)) {
						continue;
					}

					// 2. Untarget the player for any entity nearby
					final net.minecraft.world.phys.AABB targetBox = player.getBoundingBox().inflate(40.0);
					final java.util.List<net.minecraft.world.entity.Mob> mobs = 
							level.getEntitiesOfClass(net.minecraft.world.entity.Mob.class, targetBox,
									m -> m.getTarget() == player);

					for (final net.minecraft.world.entity.Mob mob : mobs) {
						mob.setTarget(null);
						if (mob instanceof net.minecraft.world.entity.NeutralMob neutralMob) {
							neutralMob.stopBeingAngry();
						}
					}
				}
			}
		}
	}
}
