// Stand-in for Minecraft's Registry (class_2378): entries by identifier, both ways.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		// A repeated id replaces the earlier entry here; the game's registry rejects duplicate
		// ids.
		registry.entries.put(id, entry);
		registry.ids.put(entry, id);
		return entry;
	}

	public T get(class_2960 id) {
		return entries.get(id);
	}

	public class_2960 getId(T entry) {
		return ids.get(entry);
	}

	public Collection<T> values() {
		return entries.values();
	}
}
