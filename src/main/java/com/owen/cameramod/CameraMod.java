/*
 * Fabric common entry point that registers the mod's components, items, recipes, network payloads,
 * news events and news commands, in that order. It also offers id() for identifiers in the mod's
 * namespace.
 */
package com.owen.cameramod;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.net.ModNetworking;
import com.owen.cameramod.recipe.ModRecipes;
import com.owen.cameramod.server.NewsCommands;
import com.owen.cameramod.server.NewsEvents;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraMod implements ModInitializer {
	public static final String MOD_ID = "cameramod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Pairs MOD_ID with the given path; PhotoClientCache uses it for per-photo texture ids such as
	 * "photo/" plus the photo id.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		ModComponents.init();
		ModItems.init();
		ModRecipes.init();
		ModNetworking.register();
		NewsEvents.register();
		NewsCommands.register();
		LOGGER.info("Photo & Newspaper Mod initialized");
	}
}
