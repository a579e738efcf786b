// Stand-in for Minecraft's Entity (class_1297): a thing in a world, with its id, name and sounds.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
	private final class_1937 world;
	private final UUID uuid;
	private final String name;

	protected class_1297(class_1937 world, UUID uuid, String name) {
		this.world = world;
		this.uuid = uuid;
		this.name = name;
	}

	public class_1937 method_37908() {
		return world;
	}

	public MinecraftServer method_5682() {
		return world.method_8503();
	}

	public void method_5783(class_3414 sound, float volume, float pitch) {
		world.method_8396(null, method_24515(), sound, class_3419.field_15248, volume, pitch);
	}

	public class_2338 method_24515() {
		// Always a new argument-less position, where Minecraft gives the entity's own block
		// position.
		return new class_2338();
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}
}
