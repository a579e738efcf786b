// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and a map of data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = (class_1792) item;
		this.count = count;
	}

	public class_1792 getItem() {
		return item;
	}

	public Map<class_9331<?>, Object> components() {
		return components;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public boolean method_31574(class_1792 item) {
		return !method_7960() && this.item == item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int method_7914() {
		return item == null ? 64 : item.getMaxCount();
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 part = method_46651(taken);
		method_7934(taken);
		return part;
	}

	public class_1799 method_7972() {
		return method_46651(count);
	}

	public class_1799 method_46651(int count) {
		if (method_7960() || count <= 0) {
			return field_8037;
		}
		class_1799 copy = new class_1799(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public boolean canStackWith(class_1799 other) {
		return !method_7960() && item == other.item && components.equals(other.components);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<? extends T> type) {
		// Reads only components set on this stack; the game's stack also falls back to its item's
		// default components.
		return (T) components.get(type);
	}

	public <T> T method_57825(class_9331<? extends T> type, T fallback) {
		T value = method_57824(type);
		return value != null ? value : fallback;
	}

	public boolean method_57826(class_9331<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<? super T> type, T value) {
		return (T) components.put(type, value);
	}

	public class_2561 getName() {
		return item.method_7864(this);
	}

	public List<class_2561> getTooltip() {
		List<class_2561> lines = new ArrayList<>();
		// Gathers only the item's appended lines, with null context and type; the game's tooltip
		// also puts the name first.
		item.method_7851(this, null, lines, null);
		return lines;
	}
}
