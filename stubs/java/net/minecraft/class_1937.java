// Stand-in for Minecraft's World (class_1937): game time, time of day, sounds, and the side it runs on.
package net.minecraft;

import java.io.PrintStream;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
	private static final class_5455 REGISTRIES = new class_5455() {
	};

	public final boolean field_9236;
	private final MinecraftServer server;
	private long time;

	protected class_1937(MinecraftServer server, boolean isClient) {
		this.server = server;
		this.field_9236 = isClient;
	}

	public PrintStream out() {
		return server.out;
	}

	public void tick() {
		time++;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long method_8510() {
		return time;
	}

	public long method_8532() {
		// Returns the same counter as method_8510; the game keeps time of day apart from game
		// time.
		return time;
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		out().println("[sound] " + sound.id());
	}

	public MinecraftServer method_8503() {
		return server;
	}

	public class_5455 method_30349() {
		return REGISTRIES;
	}
}
