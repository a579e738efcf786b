// Stand-in for Minecraft's MinecraftServer: the single-player server of one world folder.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.PrintStream;
import java.nio.file.Path;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

/**
 * Keeps one overworld, player manager and command dispatcher; a tick covers only these before
 * firing the end-tick event.
 */
public class MinecraftServer {
	public final PrintStream out;
	private final Path worldFolder;
	private final class_3218 overworld;
	private final class_3324 playerManager = new class_3324(this);
	private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

	public MinecraftServer(Path worldFolder, PrintStream out) {
		this.worldFolder = worldFolder;
		this.out = out;
		this.overworld = new class_3218(this);
		// Fabric's registration event gets null where Fabric passes a registry access.
		CommandRegistrationCallback.EVENT.invoker().register(commands, null, class_2170.class_5364.INTEGRATED);
	}

	public Path method_27050(class_5218 path) {
		return worldFolder.resolve(path.relativePath()).normalize();
	}

	public class_3218 method_30002() {
		return overworld;
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public CommandDispatcher<class_2168> commands() {
		return commands;
	}

	public void tick() {
		overworld.tick();
		for (class_3222 player : playerManager.method_14571()) {
			player.method_7357().tick();
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
