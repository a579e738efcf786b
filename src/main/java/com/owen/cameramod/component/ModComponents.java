/*
 * Registers three item data components, photo, poster and newspaper, each built from its record's
 * saved codec and network codec. All registration runs in the static initialisers, so it happens
 * the first time this class is loaded.
 */
package com.owen.cameramod.component;

import com.owen.cameramod.CameraMod;

import java.util.function.UnaryOperator;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * Custom data-component types attached to the mod's items.
 */
public final class ModComponents {
	public static final class_9331<PhotoData> PHOTO_DATA =
			register("photo_data", b -> b.method_57881(PhotoData.CODEC).method_57882(PhotoData.PACKET_CODEC));

	public static final class_9331<PosterData> POSTER_DATA =
			register("poster_data", b -> b.method_57881(PosterData.CODEC).method_57882(PosterData.PACKET_CODEC));

	public static final class_9331<NewspaperData> NEWSPAPER_DATA =
			register("newspaper_data", b -> b.method_57881(NewspaperData.CODEC).method_57882(NewspaperData.PACKET_CODEC));

	/**
	 * Applies the caller's codec setup to a new builder, builds the type and registers it under
	 * the mod's id for the given name.
	 */
	private static <T> class_9331<T> register(String name, UnaryOperator<class_9331.class_9332<T>> builder) {
		return class_2378.method_10230(class_7923.field_49658, CameraMod.id(name), builder.apply(class_9331.method_57873()).method_57880());
	}

	private ModComponents() {
	}

	public static void init() {
		// Registration above runs on class init.
	}
}
