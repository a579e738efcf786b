/*
 * Crafting recipe that duplicates a photo stack carrying PHOTO_DATA, using class_1802.field_8407
 * items. matches checks the grid first, and craft then builds the output by reusing the photo
 * stack, so its photo id carries over. The method_8116 and method_8115 overrides delegate to craft
 * and matches.
 */
package com.owen.cameramod.recipe;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;

/**
 * Photo + N paper -> N + 1 copies with the identical photo id.
 */
public class PhotoCloningRecipe extends class_1852 {
	public PhotoCloningRecipe(class_7710 category) {
		super(category);
	}

	/**
	 * Empty slots are ignored; a photo without PHOTO_DATA, or any foreign item, fails the match.
	 * The grid needs exactly one photo and one or more paper.
	 */
	public boolean matches(class_9694 input, class_1937 world) {
		int photos = 0;
		int paper = 0;
		for (int i = 0; i < input.method_59983(); i++) {
			class_1799 stack = input.method_59984(i);
			if (stack.method_7960()) {
				continue;
			}
			if (stack.method_31574(ModItems.PHOTO) && stack.method_57826(ModComponents.PHOTO_DATA)) {
				photos++;
			} else if (stack.method_31574(class_1802.field_8407)) {
				paper++;
			} else {
				return false;
			}
		}
		return photos == 1 && paper >= 1;
	}

	/**
	 * Relies on matches for validation; without a photo stack in the grid, the empty stack is
	 * returned.
	 */
	public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
		class_1799 photo = class_1799.field_8037;
		int paper = 0;
		for (int i = 0; i < input.method_59983(); i++) {
			class_1799 stack = input.method_59984(i);
			if (stack.method_31574(ModItems.PHOTO)) {
				photo = stack;
			} else if (stack.method_31574(class_1802.field_8407)) {
				paper++;
			}
		}
		if (photo.method_7960()) {
			return class_1799.field_8037;
		}
		// For example, two paper give min(3, method_7914()), so 3 copies if the limit allows.
		return photo.method_46651(Math.min(paper + 1, photo.method_7914()));
	}

	@Override
	public boolean method_8113(int width, int height) {
		// Any grid with fewer than two slots cannot hold both a photo and a paper.
		return width * height >= 2;
	}

	@Override
	public class_1865<?> method_8119() {
		return ModRecipes.PHOTO_CLONING;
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
