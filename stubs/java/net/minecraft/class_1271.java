// Stand-in for Minecraft's TypedActionResult (class_1271): the outcome of using an item, and the stack after.
package net.minecraft;

public record class_1271<T>(boolean accepted, T value) {
	public static <T> class_1271<T> method_22430(T value) {
		return new class_1271<>(false, value);
	}

	public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
		// swingHand is ignored.
		return new class_1271<>(true, value);
	}
}
