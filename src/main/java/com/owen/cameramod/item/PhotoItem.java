/*
 * Handles using and describing a printed photo. Use opens the client viewer callback only when the
 * stack carries photo data, and the tooltip lists the photographer and day when they are set.
 */
package com.owen.cameramod.item;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PhotoData;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/** Printed photographs; the client wires up the viewer screen. */
public class PhotoItem extends class_1792 {
	public static Consumer<class_1799> clientViewOpener;

	public PhotoItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		// Without photo data the use is passed on unhandled, and the viewer is never opened.
		if (!stack.method_57826(ModComponents.PHOTO_DATA)) {
			return class_1271.method_22430(stack);
		}

		// The viewer hook is static and may be null; the server side skips it.
		if (world.field_9236 && clientViewOpener != null) {
			clientViewOpener.accept(stack);
		}

		return class_1271.method_29237(stack, world.field_9236);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		PhotoData data = stack.method_57824(ModComponents.PHOTO_DATA);

		if (data == null) {
			tooltip.add(class_2561.method_43471("cameramod.tooltip.photo.blank").method_27692(class_124.field_1080));
			return;
		}

		if (!data.photographer().isBlank()) {
			tooltip.add(class_2561.method_43469("cameramod.tooltip.photo.by", data.photographer()).method_27692(class_124.field_1080));
		}

		// Day 0, the codec default, is not shown; a photo with a blank photographer and day 0 gets
		// no tooltip lines at all.
		if (data.day() > 0) {
			tooltip.add(class_2561.method_43469("cameramod.tooltip.photo.day", data.day()).method_27692(class_124.field_1063));
		}
	}
}
