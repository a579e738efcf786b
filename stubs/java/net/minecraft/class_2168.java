// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, at which permission level.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
	private final MinecraftServer server;
	private final class_3222 player;
	private final int level;

	public class_2168(MinecraftServer server, class_3222 player, int level) {
		this.server = server;
		this.player = player;
		this.level = level;
	}

	public class_3222 method_44023() {
		return player;
	}

	public MinecraftServer method_9211() {
		return server;
	}

	@Override
	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		// Prints to the server's output and ignores broadcastToOps, which in the game also
		// notifies operators.
		server.out.println(feedback.get().getString());
	}
}
