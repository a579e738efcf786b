/*
 * Drives a newspaper item from its newspaper data. The signed flag decides whether use opens the
 * reading callback or the editing callback, and it also gates the custom name and the full
 * tooltip. The callbacks are static hooks that stay null until assigned, and they fire only on the
 * client side.
 */
package com.owen.cameramod.item;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;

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

/** Draft or signed; signed newspapers open the reading screen, drafts the editor. */
public class NewspaperItem extends class_1792 {
	public static Consumer<class_1799> clientReadOpener;
	public static Consumer<class_1799> clientEditOpener;

	public NewspaperItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * A stack without newspaper data counts as unsigned.
	 */
	public static boolean isSigned(class_1799 stack) {
		NewspaperData data = stack.method_57824(ModComponents.NEWSPAPER_DATA);
		return data != null && data.signed();
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		if (world.field_9236) {
			if (isSigned(stack)) {
				if (clientReadOpener != null) {
					clientReadOpener.accept(stack);
				}
			} else if (clientEditOpener != null) {
				clientEditOpener.accept(stack);
			}
		}

		// Returns success on both sides, passing the client flag so that client and server report
		// different results.
		return class_1271.method_29237(stack, world.field_9236);
	}

	@Override
	public class_2561 method_7864(class_1799 stack) {
		NewspaperData data = stack.method_57824(ModComponents.NEWSPAPER_DATA);

		// Only a signed paper with a non-blank title uses that title, shown as literal text rather
		// than a translation; drafts keep the default item name.
		if (data != null && data.signed() && !data.title().isBlank()) {
			return class_2561.method_43470(data.title());
		}

		return super.method_7864(stack);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		NewspaperData data = stack.method_57824(ModComponents.NEWSPAPER_DATA);

		if (data == null || !data.signed()) {
			tooltip.add(class_2561.method_43471("cameramod.tooltip.newspaper.draft").method_27692(class_124.field_1080));
			return;
		}

		if (!data.publisher().isBlank()) {
			tooltip.add(class_2561.method_43469("cameramod.tooltip.newspaper.by", data.publisher()).method_27692(class_124.field_1080));
		}

		// Day 0 is what the saved codec assigns when day is missing, so that value is hidden.
		if (data.day() > 0) {
			tooltip.add(class_2561.method_43469("cameramod.tooltip.newspaper.day", data.day()).method_27692(class_124.field_1063));
		}

		// The page count is always shown for signed papers; for example, 3 pages with a blank
		// publisher and day 0 give only this line.
		tooltip.add(class_2561.method_43469("cameramod.tooltip.newspaper.pages", data.pages().size()).method_27692(class_124.field_1063));
	}
}
