package com.owen.cameramod.recipe;

import com.owen.cameramod.CameraMod;

import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Registered serializers for the mod's special crafting recipes.
 */
public final class ModRecipes {
	/**
	 * Registration happens during static initialisation.
	 */
	public static final class_1865<PhotoCloningRecipe> PHOTO_CLONING = class_2378.method_10230(
			class_7923.field_41189, CameraMod.id("photo_cloning"),
			new class_1866<>(PhotoCloningRecipe::new));

	public static final class_1865<NewspaperCloningRecipe> NEWSPAPER_CLONING = class_2378.method_10230(
			class_7923.field_41189, CameraMod.id("newspaper_cloning"),
			new class_1866<>(NewspaperCloningRecipe::new));

	private ModRecipes() {
	}

	/**
	 * Must be called during mod setup, before recipe data is loaded, or the serializer ids would
	 * be unknown.
	 */
	public static void init() {
		// Calling this loads the class, which registers the serializers.
	}
}
