/*
 * Gathers the distinct photo ids carried by items in the player's inventory, for the edit screens'
 * photo pickers.
 */
package com.owen.cameramod.client.screen;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PhotoData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
final class PhotoPicker {
	private PhotoPicker() {
	}

	// Photo ids of photo items currently held in the player's inventory, in slot order.
	static List<String> collectInventoryPhotoIds() {
		List<String> ids = new ArrayList<>();
		class_310 client = class_310.method_1551();
		// With no player, the result is an empty list.
		if (client.field_1724 == null) {
			return ids;
		}
		class_1661 inventory = client.field_1724.method_31548();
		for (int i = 0; i < inventory.method_5439(); i++) {
			class_1799 stack = inventory.method_5438(i);
			PhotoData data = stack.method_57824(ModComponents.PHOTO_DATA);
			// Each id is kept once, at its first slot; callers add to the returned list, which is
			// built fresh on every call.
			if (data != null && !ids.contains(data.photoId())) {
				ids.add(data.photoId());
			}
		}
		return ids;
	}
}
