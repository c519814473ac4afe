package net.alrorix.mydomicile;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;

import net.alrorix.engine.PckrEngine;
import net.alrorix.mydomicile.recipe.MyDomicileUpgradeRecipe;
import net.fabricmc.loader.Loader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job driven through the launcher, with the mixins applied, on a stand-in server. */
class PckrMyDomicileModTest {
	private MinecraftServer server;

	@BeforeEach
	void start(@TempDir Path world) throws Exception {
		Loader.loadMods();
		server = new MinecraftServer(world);
	}

	@Test
	void startRegistersTheModItsRecipeAndMixins() {
		assertTrue(PckrEngine.isModEnabled(PckrMyDomicileMod.MOD_ID));
		assertSame(MyDomicileUpgradeRecipe.SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.get(Identifier.parse("pckr_my_domicile:bed_upgrade")));
		assertTrue(Arrays.stream(Mob.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("pckr_my_domicile$addFleeSafeSpawnGoal")));
	}
}
