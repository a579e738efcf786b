// Stand-in for Minecraft's PlayerManager (class_3324): the players online, and messages to all of them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();

	public class_3324(MinecraftServer server) {
		this.server = server;
	}

	public List<class_3222> method_14571() {
		return players;
	}

	/**
	 * Only prints it, where Minecraft sends it to every player.
	 */
	public void method_43514(class_2561 message, boolean overlay) {
		server.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
	}
}
