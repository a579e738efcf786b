// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 the hotbar) and the off hand.
package net.minecraft;

import java.io.PrintStream;
import java.util.Arrays;

public class class_1661 implements class_1263 {
	private static final int MAIN_SIZE = 36;
	public static final int OFF_HAND = 36;

	private final class_1799[] slots = new class_1799[MAIN_SIZE + 1];
	private final PrintStream out;
	public int selectedSlot;

	public class_1661(PrintStream out) {
		this.out = out;
		Arrays.fill(slots, class_1799.field_8037);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return slots[slot];
	}

	@Override
	public int method_5439() {
		return slots.length;
	}

	public void setStack(int slot, class_1799 stack) {
		slots[slot] = stack;
	}

	public class_1799 getMainHandStack() {
		return slots[selectedSlot];
	}

	public void method_7398(class_1799 stack) {
		for (int slot : new int[] {selectedSlot, OFF_HAND}) {
			topUp(slot, stack);
		}
		for (int slot = 0; slot < MAIN_SIZE; slot++) {
			topUp(slot, stack);
		}
		for (int slot = 0; slot < MAIN_SIZE && !stack.method_7960(); slot++) {
			if (slots[slot].method_7960()) {
				slots[slot] = stack.method_7971(stack.method_7914());
			}
		}
		if (!stack.method_7960()) {
			// The game spawns the leftover as an item entity in the world; here it is only printed
			// and the stack is emptied.
			out.println("[drop] inventory full, dropped " + stack.method_7947() + " " + stack.getName().getString());
			stack.setCount(0);
		}
	}

	private void topUp(int slot, class_1799 stack) {
		class_1799 held = slots[slot];
		if (held.canStackWith(stack) && held.method_7947() < held.method_7914()) {
			int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
			held.setCount(held.method_7947() + moved);
			stack.method_7934(moved);
		}
	}
}
