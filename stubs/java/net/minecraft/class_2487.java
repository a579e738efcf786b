// Stand-in for Minecraft's NbtCompound (class_2487): a map of named, typed NBT values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
	final Map<String, class_2520> values = new LinkedHashMap<>();

	public byte getType() {
		return COMPOUND;
	}

	public long method_10537(String key) {
		return values.get(key) instanceof class_2503 value ? value.value() : 0;
	}

	public void method_10544(String key, long value) {
		values.put(key, new class_2503(value));
	}

	public int method_10550(String key) {
		return values.get(key) instanceof class_2497 value ? value.value() : 0;
	}

	public class_2499 method_10554(String key, int type) {
		// A stored empty list has element type 0 here, so a new list comes back where the game
		// returns the stored one.
		return values.get(key) instanceof class_2499 list && list.elementType() == type ? list : new class_2499();
	}

	public String method_10558(String key) {
		return values.get(key) instanceof class_2519 value ? value.value() : "";
	}

	public class_2520 method_10566(String key, class_2520 value) {
		return values.put(key, value);
	}

	public void method_10569(String key, int value) {
		values.put(key, new class_2497(value));
	}

	public void method_10582(String key, String value) {
		values.put(key, new class_2519(value));
	}
}
