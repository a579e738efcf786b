// Stand-in for Minecraft's PersistentStateManager (class_26): loads states from <data>/<id>.dat and writes back the dirty ones.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
	private final Path dataDirectory;
	private final class_7225.class_7874 lookup;
	private final Map<String, class_18> states = new LinkedHashMap<>();

	public class_26(Path dataDirectory, class_7225.class_7874 lookup) {
		this.dataDirectory = dataDirectory;
		this.lookup = lookup;
	}

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
		return (T) states.computeIfAbsent(id, key -> {
			Path file = dataDirectory.resolve(key + ".dat");
			if (!Files.exists(file)) {
				return type.constructor().get();
			}
			// Reads plain uncompressed NBT whose root compound is the state's data itself, as save
			// writes it; the game's .dat files are gzip-compressed, keep the data under a data key
			// beside a data version, and are updated by data fixers.
			try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
				byte rootType = in.readByte();
				in.readUTF();
				return type.deserializer().apply((class_2487) read(in, rootType), lookup);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	public void save() {
		try {
			for (Map.Entry<String, class_18> entry : states.entrySet()) {
				class_18 state = entry.getValue();
				if (!state.isDirty()) {
					continue;
				}
				Files.createDirectories(dataDirectory);
				try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(dataDirectory.resolve(entry.getKey() + ".dat"))))) {
					out.writeByte(class_2520.COMPOUND);
					out.writeUTF("");
					write(out, state.method_75(new class_2487(), lookup));
				}
				state.clearDirty();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void write(DataOutputStream out, class_2520 element) throws IOException {
		if (element instanceof class_2497 value) {
			out.writeInt(value.value());
		} else if (element instanceof class_2503 value) {
			out.writeLong(value.value());
		} else if (element instanceof class_2519 value) {
			out.writeUTF(value.value());
		} else if (element instanceof class_2499 list) {
			out.writeByte(list.elementType());
			out.writeInt(list.size());
			for (class_2520 item : list) {
				write(out, item);
			}
		} else {
			for (Map.Entry<String, class_2520> entry : ((class_2487) element).values.entrySet()) {
				out.writeByte(entry.getValue().getType());
				out.writeUTF(entry.getKey());
				write(out, entry.getValue());
			}
			out.writeByte(0);
		}
	}

	private static class_2520 read(DataInputStream in, byte type) throws IOException {
		return switch (type) {
			case class_2520.INT -> new class_2497(in.readInt());
			case class_2520.LONG -> new class_2503(in.readLong());
			case class_2520.STRING -> new class_2519(in.readUTF());
			case class_2520.LIST -> {
				class_2499 list = new class_2499();
				byte elementType = in.readByte();
				for (int count = in.readInt(); count > 0; count--) {
					list.add(read(in, elementType));
				}
				yield list;
			}
			case class_2520.COMPOUND -> {
				class_2487 compound = new class_2487();
				for (byte entryType = in.readByte(); entryType != 0; entryType = in.readByte()) {
					compound.method_10566(in.readUTF(), read(in, entryType));
				}
				yield compound;
			}
			default -> throw new IOException("Unknown NBT type " + type);
		};
	}
}
