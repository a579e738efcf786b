// Stand-in for Minecraft's StringIdentifiable (class_3542): a value with a name, and the codec of an enum by those names.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public interface class_3542 {
	String method_15434();

	static <E extends Enum<E> & class_3542> class_3542.class_7292<E> method_28140(Supplier<E[]> values) {
		return new class_7292<>(values.get());
	}

	final class class_7292<E extends class_3542> implements Codec<E> {
		private final Map<String, E> byName = new HashMap<>();

		private class_7292(E[] values) {
			for (E value : values) {
				byName.put(value.method_15434(), value);
			}
		}

		@Override
		public Object encode(E value) {
			return value.method_15434();
		}

		@Override
		public E decode(Object value) {
			// Unknown names throw; Minecraft's codec returns an error result.
			E element = byName.get(value);
			if (element == null) {
				throw new IllegalArgumentException("Unknown element name: " + value);
			}
			return element;
		}
	}
}
