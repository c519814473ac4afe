// Stand-in for Minecraft's NBT files: a gzip stream of one root compound of byte and long array tags.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
	private static final byte END = 0, BYTE = 1, LONG_ARRAY = 12, COMPOUND = 10;

	public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
		try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
			if (in.readByte() != COMPOUND) throw new IOException("Root tag is not a compound");
			in.readUTF();
			final CompoundTag tag = new CompoundTag();
			// Nested compounds, lists, strings and numbers other than bytes fail here with an
			// IOException, while Minecraft's reader accepts every tag type.
			for (byte type = in.readByte(); type != END; type = in.readByte()) {
				final String key = in.readUTF();
				if (type == BYTE) {
					tag.values.put(key, in.readByte());
				} else if (type == LONG_ARRAY) {
					final long[] array = new long[in.readInt()];
					for (int i = 0; i < array.length; i++) array[i] = in.readLong();
					tag.values.put(key, array);
				} else {
					throw new IOException("Unsupported tag type " + type);
				}
			}
			return tag;
		}
	}

	public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
			out.writeByte(COMPOUND);
			out.writeUTF("");
			for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
				out.writeByte(entry.getValue() instanceof long[] ? LONG_ARRAY : BYTE);
				out.writeUTF(entry.getKey());
				if (entry.getValue() instanceof long[] array) {
					out.writeInt(array.length);
					for (long value : array) out.writeLong(value);
				} else {
					out.writeByte((Byte) entry.getValue());
				}
			}
			out.writeByte(END);
		}
	}
}
