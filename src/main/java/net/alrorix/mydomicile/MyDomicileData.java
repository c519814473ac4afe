package net.alrorix.mydomicile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Server-side persistent storage for tracking which bed positions have been
 * upgraded to GOLD bed quality (safe-zone mode).
 *
 * Stored under {@code <world>/data/pckr_my_domicile_beds.dat}.
 * Keyed by {@link BlockPos#asLong()}.
 */
public final class MyDomicileData {
	private static final String NBT_BEDS = "beds";

	/** One instance per world-level. */
	private static final WeakHashMap<Level, MyDomicileData> CACHE = new WeakHashMap<>();

	private final Set<Long>      beds;
	private final Path           saveFile;

	private MyDomicileData(final Level level) {
		this.beds = new HashSet<>();
		if (level instanceof ServerLevel serverLevel) {
			final Path dataDir = serverLevel.getServer()
					.getWorldPath(LevelResource.ROOT)
					.resolve("data");
			this.saveFile = dataDir.resolve("pckr_my_domicile_beds.dat");
			this.loadFromDisk();
		} else {
			// Client-side: no persistence needed
			this.saveFile = null;
		}
	}

	/**
	 * One instance per Level object, so each level reads its file once. Every server level
	 * resolves the same file, because the path comes from the world root and not from the
	 * dimension.
	 */
	public static MyDomicileData getOrCreate(final Level level) {
		return CACHE.computeIfAbsent(level, MyDomicileData::new);
	}

	// ── Persistence ─────────────────────────────────────────────────────────

	private void loadFromDisk() {
		if (this.saveFile == null || !Files.exists(this.saveFile)) {
			return;
		}
		try {
			// The read has no size limit. A missing "beds" key yields an empty array, and a read
			// error leaves the set empty and moves the file aside, so the next save keeps it.
			final CompoundTag tag = NbtIo.readCompressed(this.saveFile, NbtAccounter.unlimitedHeap());
			final long[] arr = tag.getLongArray(NBT_BEDS).orElse(new long[0]);
			for (final long pos : arr) {
				this.beds.add(pos);
			}
		} catch (final IOException e) {
			try {
				Files.move(this.saveFile, this.saveFile.resolveSibling(this.saveFile.getFileName() + ".corrupt"), StandardCopyOption.REPLACE_EXISTING);
			} catch (final IOException ignored) {}
		}
	}

	private void saveToDisk() {
		if (this.saveFile == null) return;
		try {
			// Creates the data folder on the first save if the world does not have one yet.
			Files.createDirectories(this.saveFile.getParent());
			// The whole set is rewritten on every change. The order of the longs carries no
			// meaning.
			final long[] arr = this.beds.stream().mapToLong(Long::longValue).toArray();
			final CompoundTag tag = new CompoundTag();
			tag.put(NBT_BEDS, new LongArrayTag(arr));
			NbtIo.writeCompressed(tag, this.saveFile);
		} catch (final IOException ignored) {}
	}

	// ── Public API ──────────────────────────────────────────────────────────

	public boolean isUpgraded(final BlockPos pos) {
		return this.beds.contains(pos.asLong());
	}

	public void markUpgraded(final BlockPos pos) {
		// Saves only when the set actually changed, so marking the same bed twice does not rewrite
		// the file.
		if (this.beds.add(pos.asLong())) {
			this.saveToDisk();
		}
	}

	public void markNormal(final BlockPos pos) {
		// Removing a position that was never marked writes nothing.
		if (this.beds.remove(pos.asLong())) {
			this.saveToDisk();
		}
	}
}
