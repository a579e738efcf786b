/*
 * Crafting recipe that multiplies a signed newspaper using class_1802.field_8407 items. matches
 * decides whether the grid qualifies, and craft then builds the result from the same grid; the
 * method_8116 and method_8115 overrides just delegate to those two methods.
 */
package com.owen.cameramod.recipe;

import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.item.NewspaperItem;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;

/** Signed newspaper + N paper -> N + 1 copies of the newspaper. */
public class NewspaperCloningRecipe extends class_1852 {
	public NewspaperCloningRecipe(class_7710 category) {
		super(category);
	}

	/**
	 * Empty slots are skipped; any other item, including an unsigned newspaper, rejects the grid.
	 * The grid must hold exactly one signed newspaper and at least one paper.
	 */
	public boolean matches(class_9694 input, class_1937 world) {
		int newspapers = 0;
		int paper = 0;
		for (int i = 0; i < input.method_59983(); i++) {
			class_1799 stack = input.method_59984(i);
			if (stack.method_7960()) {
				continue;
			}
			if (stack.method_31574(ModItems.NEWSPAPER) && NewspaperItem.isSigned(stack)) {
				newspapers++;
			} else if (stack.method_31574(class_1802.field_8407)) {
				paper++;
			} else {
				return false;
			}
		}
		return newspapers == 1 && paper >= 1;
	}

	/**
	 * Assumes that matches already passed, so signing is not rechecked. If no newspaper is found,
	 * the empty stack is returned.
	 */
	public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
		class_1799 newspaper = class_1799.field_8037;
		int paper = 0;
		for (int i = 0; i < input.method_59983(); i++) {
			class_1799 stack = input.method_59984(i);
			if (stack.method_31574(ModItems.NEWSPAPER)) {
				newspaper = stack;
			} else if (stack.method_31574(class_1802.field_8407)) {
				paper++;
			}
		}
		if (newspaper.method_7960()) {
			return class_1799.field_8037;
		}
		// Count is paper + 1, capped by method_7914(); with three paper and a limit of 16, the
		// result holds 4.
		return newspaper.method_46651(Math.min(paper + 1, newspaper.method_7914()));
	}

	@Override
	public boolean method_8113(int width, int height) {
		// At least two slots are needed, one for the newspaper and one for a paper.
		return width * height >= 2;
	}

	@Override
	public class_1865<?> method_8119() {
		return ModRecipes.NEWSPAPER_CLONING;
	}

	@Override
	public class_1799 method_8116(class_9694 input, class_7225.class_7874 lookup) {
		return craft(input, lookup);
	}

	@Override
	public boolean method_8115(class_9694 input, class_1937 world) {
		return matches(input, world);
	}
}
