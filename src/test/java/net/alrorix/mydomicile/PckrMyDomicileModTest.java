/*
 * Exercises the pckr_my_domicile mod end to end. Each test opens a fresh server on a temporary
 * world folder after the mod's entrypoints have run. It then drives crafting menus, bed placement,
 * sleeping, server ticks and zombie door checks, and asserts on the resulting items, saved marks,
 * entity lists and targets. Settings and the mod's enabled flag are static engine state shared by
 * all tests, so every test that changes one restores it in a finally block.
 */
package net.alrorix.mydomicile;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.alrorix.engine.PckrEngine;
import net.alrorix.mydomicile.recipe.MyDomicileUpgradeRecipe;
import net.fabricmc.loader.Loader;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job driven through the launcher, with the mixins applied, on a stand-in server. */
class PckrMyDomicileModTest {
	private static final BlockPos BED = new BlockPos(100, 64, 100);
	/**
	 * Head half of a bed placed at BED facing north: north lowers z by one, giving (100, 64, 99).
	 */
	private static final BlockPos HEAD = BED.relative(Direction.NORTH);
	/**
	 * A second bed spot four blocks east, for a bed that is not any player's respawn point.
	 */
	private static final BlockPos OTHER = new BlockPos(104, 64, 100);
	private Path world;
	private MinecraftServer server;

	@BeforeEach
	void start(@TempDir Path world) throws Exception {
		// Entrypoints run only on the first call, so the mod's registrations carry over from test
		// to test while each test gets a new server.
		Loader.loadMods();
		this.world = world;
		server = new MinecraftServer(world);
	}

	@Test
	void startRegistersTheModItsRecipeAndMixins() {
		assertTrue(PckrEngine.isModEnabled(PckrMyDomicileMod.MOD_ID));
		assertSame(MyDomicileUpgradeRecipe.SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.get(Identifier.parse("pckr_my_domicile:bed_upgrade")));
		// Mixin may prefix the names of injected handler methods, so only the suffix is matched;
		// finding the method shows the Mob mixin was applied.
		assertTrue(Arrays.stream(Mob.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("pckr_my_domicile$addFleeSafeSpawnGoal")));
	}

	@Test
	void aBedAndAGoldBlockCraftAnUpgradedBedInEitherGrid() {
		// Slot 0 is the result and slots 1 to 3 are inputs in both the 3x3 table and the 2x2
		// inventory grid.
		for (AbstractContainerMenu menu : List.of(new CraftingMenu(server.overworld), new InventoryMenu(server.overworld))) {
			menu.setItem(1, new ItemStack(Items.WHITE_BED));
			menu.setItem(2, new ItemStack(Items.GOLD_BLOCK));
			final ItemStack result = menu.getSlot(0).getItem();
			assertTrue(result.is(Items.WHITE_BED) && MyDomicileState.isUpgradedBedItem(result));
			assertEquals(new ItemLore(List.of(Component.literal("Safe Spawn Upgraded").withStyle(ChatFormatting.GOLD))), result.get(DataComponents.LORE));
			// A second bed makes a third input, so the upgrade recipe no longer matches.
			menu.setItem(3, new ItemStack(Items.RED_BED));
			assertTrue(menu.getSlot(0).getItem().isEmpty());
			menu.setItem(2, new ItemStack(Items.RED_DYE));
			menu.setItem(3, ItemStack.EMPTY);
			assertTrue(menu.getSlot(0).getItem().isEmpty());
		}
	}

	@Test
	void aBedCraftedFromAnUpgradedBedIsUpgraded() {
		// Stands for the game's own bed dyeing.
		server.recipes.put(Identifier.parse("bed_dye"), new CustomRecipe() {
			// Matches any grid holding red dye and always returns a plain red bed, so any upgrade
			// mark on the result must be copied by the mod from the input bed.
			public boolean matches(CraftingInput input, Level level) { return input.items().stream().anyMatch(s -> s.is(Items.RED_DYE)); }
			public ItemStack assemble(CraftingInput input) { return new ItemStack(Items.RED_BED); }
			public RecipeSerializer<? extends CustomRecipe> getSerializer() { return null; }
		});
		final CraftingMenu menu = new CraftingMenu(server.overworld);
		menu.setItem(1, upgradedBed());
		menu.setItem(2, new ItemStack(Items.RED_DYE));
		assertTrue(MyDomicileState.isUpgradedBedItem(menu.getSlot(0).getItem()));
		// With a plain white bed, the same dye recipe gives an unmarked red bed.
		menu.setItem(1, new ItemStack(Items.WHITE_BED));
		assertTrue(menu.getSlot(0).getItem().is(Items.RED_BED) && !MyDomicileState.isUpgradedBedItem(menu.getSlot(0).getItem()));
	}

	@Test
	void anUpgradedBedIsMarkedWhenPlacedUntilEitherHalfIsRemoved() {
		final MyDomicileData data = MyDomicileData.getOrCreate(server.overworld);
		assertEquals(InteractionResult.SUCCESS, place(upgradedBed(), BED));
		// Placing one upgraded bed marks both its foot at BED and its head at HEAD.
		assertTrue(data.isUpgraded(BED) && data.isUpgraded(HEAD));
		place(new ItemStack(Items.WHITE_BED), OTHER);
		// OTHER already holds a plain bed, so placing fails and no mark may be left behind.
		assertEquals(InteractionResult.FAIL, place(upgradedBed(), OTHER));
		assertFalse(data.isUpgraded(OTHER));
		// Removing only the head half must clear the marks on both halves.
		server.overworld.setBlock(HEAD, Level.AIR);
		assertFalse(data.isUpgraded(BED) || data.isUpgraded(HEAD));
	}

	@Test
	void theMarksOutlastARestart() throws Exception {
		place(upgradedBed(), BED);
		// The save file already exists right after placement, without any shutdown.
		assertTrue(Files.exists(world.resolve("data/pckr_my_domicile_beds.dat")));
		assertTrue(MyDomicileData.getOrCreate(new MinecraftServer(world).overworld).isUpgraded(HEAD));
	}

	@Test
	void aPlayerSleepsBesideMonstersOnlyInTheirSafeSpawnBed() {
		place(new ItemStack(Items.WHITE_BED), BED);
		place(new ItemStack(Items.WHITE_BED), OTHER);
		final ServerPlayer player = player(server.overworld, 0);
		add(new Zombie(server.overworld, east(2)));
		// The player's respawn is BED, so sleeping there works with a zombie two blocks away,
		// while the plain bed at OTHER refuses.
		assertTrue(player.startSleepInBed(BED));
		assertFalse(player.startSleepInBed(OTHER));
		PckrEngine.setValue(PckrMyDomicileMod.MOD_ID, "require_gold_upgrade", true);
		try {
			// With require_gold_upgrade on, the plain respawn bed no longer counts.
			assertFalse(player.startSleepInBed(BED));
		} finally {
			PckrEngine.setValue(PckrMyDomicileMod.MOD_ID, "require_gold_upgrade", false);
		}
	}

	@Test
	void theTickRemovesNearMonstersAndCalmsMobsTargetingAPlayerAtTheBed() {
		place(new ItemStack(Items.WHITE_BED), BED);
		final Zombie near = add(new Zombie(server.overworld, east(10)));
		final Zombie far = add(new Zombie(server.overworld, east(20)));
		final Wolf calmed = add(new Wolf(server.overworld, east(25)));
		final Wolf angry = add(new Wolf(server.overworld, east(25)));
		calmed.setTarget(player(server.overworld, 0));
		angry.setTarget(player(server.overworld, 10));
		// After one tick, the zombie 10 blocks east is gone and the one 20 blocks east remains.
		// The wolf targeting the player on the bed is calmed, but the one targeting a player 10
		// blocks away is not.
		server.tickServer();
		assertFalse(server.overworld.entities.contains(near));
		assertTrue(server.overworld.entities.contains(far));
		assertTrue(calmed.getTarget() == null && !calmed.isAngry());
		assertTrue(angry.getTarget() != null && angry.isAngry());
	}

	@Test
	void monstersFleeASafeSpawnInTheOverworldOnly() {
		for (ServerLevel level : server.getAllLevels()) {
			place(level, new ItemStack(Items.WHITE_BED), BED);
			player(level, 0);
		}
		final Zombie zombie = add(new Zombie(server.overworld, east(20)));
		final Zombie inNether = add(new Zombie(server.nether, east(20)));
		final Vec3 start = inNether.position();
		for (int i = 0; i < 20; i++) server.tickServer();
		// Squared distance, so 30 * 30 means more than 30 blocks from the bed centre.
		assertTrue(zombie.distanceToSqr(Vec3.atCenterOf(BED)) > 30 * 30);
		// assertSame needs the Nether zombie's position to be the very object it started with.
		assertSame(start, inNether.position());
	}

	@Test
	void aPlayerIsAtASafeBedBesideAStandingSafeSpawnBedInTheOverworld() {
		place(new ItemStack(Items.WHITE_BED), BED);
		final ServerPlayer player = player(server.overworld, 2);
		assertTrue(MyDomicileState.isPlayerAtSafeBed(player));
		assertFalse(MyDomicileState.isPlayerAtSafeBed(player(server.overworld, 10)));
		// The respawn point is in the Overworld, so a player in the Nether at the same coordinates
		// never counts.
		assertFalse(MyDomicileState.isPlayerAtSafeBed(player(server.nether, 0)));
		PckrEngine.setModEnabled(PckrMyDomicileMod.MOD_ID, false);
		try {
			assertFalse(MyDomicileState.isPlayerAtSafeBed(player));
		} finally {
			PckrEngine.setModEnabled(PckrMyDomicileMod.MOD_ID, true);
		}
		server.overworld.setBlock(BED, Level.AIR);
		assertFalse(MyDomicileState.isPlayerAtSafeBed(player));
	}

	@Test
	void zombiesBreakDoorsOnlyWhileTheSettingIsOn() {
		final Zombie zombie = new Zombie(server.overworld, east(0));
		// The zombie's own flag allows door breaking, so only the mod's setting can make the
		// answer false.
		zombie.setCanBreakDoors(true);
		PckrEngine.setValue(PckrMyDomicileMod.MOD_ID, "zombies_can_break_doors", false);
		try {
			assertFalse(zombie.canBreakDoors());
		} finally {
			PckrEngine.setValue(PckrMyDomicileMod.MOD_ID, "zombies_can_break_doors", true);
		}
		assertTrue(zombie.canBreakDoors());
	}

	/** A player whose spawn is the Overworld bed, the given number of blocks east of it. */
	private ServerPlayer player(ServerLevel level, int east) {
		final ServerPlayer player = add(new ServerPlayer(level, east(east)));
		// Respawn is always the Overworld BED, whatever level the player stands in.
		player.setRespawnPosition(Level.OVERWORLD, BED);
		return player;
	}

	private static Vec3 east(int blocks) {
		// Offsets from the bed's block centre, so east(2) is (102.5, 64.5, 100.5).
		return Vec3.atCenterOf(BED).add(new Vec3(blocks, 0, 0));
	}

	private static <T extends Entity> T add(T entity) {
		entity.level().addFreshEntity(entity);
		return entity;
	}

	private InteractionResult place(ItemStack bed, BlockPos pos) {
		return place(server.overworld, bed, pos);
	}

	private static InteractionResult place(Level level, ItemStack bed, BlockPos pos) {
		// Always faces north, which puts the head of a bed placed at BED on HEAD.
		return ((BlockItem) bed.getItem()).place(new BlockPlaceContext(level, bed, pos, Direction.NORTH));
	}

	private static ItemStack upgradedBed() {
		final ItemStack bed = new ItemStack(Items.WHITE_BED);
		// Marks the item directly with the mod's component, without crafting.
		MyDomicileState.setUpgradedBedComponent(bed);
		return bed;
	}
}
