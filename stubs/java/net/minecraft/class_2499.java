// Stand-in for Minecraft's NbtList (class_2499): a list of NBT values that all have one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * With no set or remove overrides, AbstractList makes both throw UnsupportedOperationException;
 * the game's list supports them.
 */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
	private final List<class_2520> elements = new ArrayList<>();

	public byte getType() {
		return LIST;
	}

	byte elementType() {
		return elements.isEmpty() ? 0 : elements.get(0).getType();
	}

	public class_2487 method_10602(int index) {
		return index >= 0 && index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
	}

	public class_2520 get(int index) {
		return elements.get(index);
	}

	public int size() {
		return elements.size();
	}

	public void add(int index, class_2520 element) {
		if (!isEmpty() && element.getType() != elementType()) {
			throw new UnsupportedOperationException("Trying to add type " + element.getType() + " to a list of type " + elementType());
		}
		elements.add(index, element);
	}
}
