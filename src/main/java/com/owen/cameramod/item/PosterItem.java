/*
 * Handles a poster item: use opens the client edit callback for any poster, blank or filled, and
 * the name and tooltip come from its poster data when present.
 */
package com.owen.cameramod.item;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PosterData;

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

/** Blank or filled posters; using one opens the poster screen. */
public class PosterItem extends class_1792 {
	public static Consumer<class_1799> clientEditOpener;

	public PosterItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		// There is no data check here, so even a blank poster opens the editor; nothing happens
		// when the hook is unset or on the server.
		if (world.field_9236 && clientEditOpener != null) {
			clientEditOpener.accept(stack);
		}

		return class_1271.method_29237(stack, world.field_9236);
	}

	@Override
	public class_2561 method_7864(class_1799 stack) {
		PosterData data = stack.method_57824(ModComponents.POSTER_DATA);

		// A non-blank title is inserted into a translated name rather than shown on its own.
		if (data != null && !data.title().isBlank()) {
			return class_2561.method_43469("item.cameramod.poster.titled", data.title());
		}

		return super.method_7864(stack);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		PosterData data = stack.method_57824(ModComponents.POSTER_DATA);

		if (data != null) {
			// The translation key is built from the style's saved name, so WANTED gives
			// cameramod.style.wanted.
			tooltip.add(class_2561.method_43471("cameramod.style." + data.style().method_15434()).method_27692(class_124.field_1080));
		}

		tooltip.add(class_2561.method_43471("cameramod.tooltip.poster").method_27692(class_124.field_1063));
	}
}
