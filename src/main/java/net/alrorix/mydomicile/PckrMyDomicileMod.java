/*
 * Wires the safe-spawn feature in at startup. onInitialize registers, in order, two engine
 * settings, the bed upgrade recipe serializer, a sleep hook and an end-of-tick hook. The setting
 * callbacks write the static flags in MyDomicileState, which the sleep hook and the tick logic
 * read. Both hooks check PckrEngine.isModEnabled first, so switching the mod off makes them do
 * nothing without unregistering them.
 */
package net.alrorix.mydomicile;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.alrorix.engine.PckrCompatibility;
import net.alrorix.engine.PckrEngine;
import net.alrorix.engine.PckrManagedMod;
import net.alrorix.engine.PckrModSide;
import net.alrorix.engine.PckrValues;
import net.alrorix.mydomicile.recipe.MyDomicileUpgradeRecipe;

/**
 * My Domicile — registers its settings with the Pckr Engine, the gold bed
 * upgrade recipe, the sleep event and the safe-spawn server tick.
 */
public final class PckrMyDomicileMod implements ModInitializer {
	public static final String MOD_ID = "pckr_my_domicile";

	@Override
	public void onInitialize() {
		registerWithEngine();
		registerRecipe();
		registerSleepEvents();
		registerServerTick();
	}

	// ── Engine settings ──────────────────────────────────────────────────────

	private static void registerWithEngine() {
		// The mod is registered as server-side. Each value's callback copies the current setting
		// into a volatile field in MyDomicileState, with defaults of false and true.
		PckrEngine.registerManagedMod(
				PckrManagedMod.builder(MOD_ID, "My Domicile", PckrModSide.SERVER)
						.compatibility(PckrCompatibility.COMPATIBLE)

						// Gold Bed Upgrade
						.value(PckrValues.bool(
								"require_gold_upgrade",
								"Require Gold Upgrade",
								"Safe Spawn Beds",
								"If enabled, player spawnpoint beds must be crafted with a gold block to act as safe zones.",
								false,
								val -> MyDomicileState.requireGoldUpgrade = val
						))

						.value(PckrValues.bool(
								"zombies_can_break_doors",
								"Zombies Break Doors",
								"Mob Interactions",
								"If enabled, zombies can break wooden doors in hard difficulty (vanilla behavior).",
								true,
								val -> MyDomicileState.zombiesCanBreakDoors = val
						))
						.build()
		);
	}

	// ── Recipe registration ──────────────────────────────────────────────────

	private static void registerRecipe() {
		// The serializer is registered under the pckr_my_domicile:bed_upgrade id, so recipe data
		// declaring that type is read by MyDomicileUpgradeRecipe.SERIALIZER.
		Registry.register(
				BuiltInRegistries.RECIPE_SERIALIZER,
				Identifier.parse("pckr_my_domicile:bed_upgrade"),
				MyDomicileUpgradeRecipe.SERIALIZER
		);
	}

	// ── Sleep events ──────────────────────────────────────────────────────────

	private static void registerSleepEvents() {
		// Let players sleep near monsters when they sleep in their safe spawn bed.
		EntitySleepEvents.ALLOW_NEARBY_MONSTERS.register((player, sleepingPos, vanillaResult) -> {
			if (!PckrEngine.isModEnabled(MOD_ID)) return EventResult.PASS;
			if (!player.level().dimension().equals(net.minecraft.world.level.Level.OVERWORLD)) {
				return EventResult.PASS;
			}

			// Only a ServerPlayer gets a spawn lookup. For any other player spawnPos stays null,
			// sleepingPos.equals(null) is false, and the hook returns PASS.
			BlockPos spawnPos = (player instanceof ServerPlayer sp) ? MyDomicileState.getPlayerSpawnPosition(sp) : null;
			if (spawnPos == null && player instanceof ServerPlayer) spawnPos = BlockPos.ZERO;
			boolean isSafeBed = false;
			
			// Only the exact spawn bed qualifies. Sleeping in any other bed leaves isSafeBed
			// false.
			if (sleepingPos.equals(spawnPos)) {
				if (MyDomicileState.requireGoldUpgrade) {
					isSafeBed = MyDomicileData.getOrCreate(player.level()).isUpgraded(sleepingPos);
				} else {
					isSafeBed = true;
				}
			}

			// ALLOW lets the player sleep whatever monsters are near. PASS leaves the decision to
			// other listeners and then to vanilla.
			if (isSafeBed) {
				// Ignore all monsters.
				return EventResult.ALLOW;
			}

			// Normal beds: let VANILLA handle it.
			return EventResult.PASS;
		});
	}

	private static void registerServerTick() {
		// Runs at the end of every server tick. While the mod is disabled, no despawning or
		// untargeting happens.
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> {
			if (PckrEngine.isModEnabled(MOD_ID)) {
				MyDomicileState.serverTick(server);
			}
		});
	}
}
