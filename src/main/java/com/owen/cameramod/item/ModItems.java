/*
 * Registers the four mod items and a creative tab that lists them, all in static initialisers that
 * run when the class first loads. The camera stacks to 1 and the other three items stack to 16.
 */
package com.owen.cameramod.item;

import com.owen.cameramod.CameraMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

/**
 * All items + the creative-tab group.
 */
public final class ModItems {
	public static final class_1792 CAMERA = register("camera", new CameraItem(new class_1792.class_1793().method_7889(1)));
	public static final class_1792 PHOTO = register("photo", new PhotoItem(new class_1792.class_1793().method_7889(16)));
	public static final class_1792 POSTER = register("poster", new PosterItem(new class_1792.class_1793().method_7889(16)));
	public static final class_1792 NEWSPAPER = register("newspaper", new NewspaperItem(new class_1792.class_1793().method_7889(16)));

	/**
	 * The icon supplier and the entry lambda read the item fields lazily, and those fields are
	 * already set when this group is built, because static fields initialise in order.
	 */
	public static final class_1761 ITEM_GROUP = class_2378.method_10230(class_7923.field_44687, CameraMod.id("cameramod"),
			FabricItemGroup.builder()
					.method_47320(() -> new class_1799(ModItems.CAMERA))
					.method_47321(class_2561.method_43471("itemGroup.cameramod"))
					.method_47317((context, entries) -> {
						entries.method_45421(ModItems.CAMERA);
						entries.method_45421(ModItems.PHOTO);
						entries.method_45421(ModItems.POSTER);
						entries.method_45421(ModItems.NEWSPAPER);
					})
					.method_47324());

	/**
	 * Registers the item under the mod's id for path and returns the registered instance.
	 */
	private static class_1792 register(String path, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, CameraMod.id(path), item);
	}

	private ModItems() {
	}

	public static void init() {
		// Registration above runs on class init.
	}
}
