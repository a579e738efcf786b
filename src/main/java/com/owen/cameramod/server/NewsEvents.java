/*
 * Fills the news log automatically and publishes on a timer. Each player death is logged under
 * "deaths" with the player's name. At the end of every server tick, a counter is checked, and
 * every week of ticks a newspaper is published to all online players. `currentDay` turns overworld
 * time into a 1-based day number used across the news code.
 */
package com.owen.cameramod.server;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class NewsEvents {

	/** Ticks in a Minecraft week (7 in-game days). */
	public static final long WEEK_TICKS = 7 * 24000L;

	private NewsEvents() {}

	public static long currentDay(MinecraftServer server) {
		// Time 0 to 23999 gives day 1, and time 24000 gives day 2.
		return server.method_30002().method_8532() / 24000L + 1;
	}

	public static void register() {
		// Auto-log deaths.
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
			if (entity instanceof class_3222 player && player.method_5682() != null) {
				MinecraftServer server = player.method_5682();
				String who = player.method_6066().method_5548().getString();
				NewsLog.get(server).add(currentDay(server), "deaths", who);
			}
		});

		// Weekly auto-publish.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			long ticks = server.method_30002().method_8510();
			// The check skips tick 0 and fires at 168000, 336000 and so on, but only if the
			// counter reads exactly that value at the end of a tick.
			if (ticks > 0 && ticks % WEEK_TICKS == 0L) {
				publishWeekly(server);
			}
		});
	}

	private static void publishWeekly(MinecraftServer server) {
		class_1799 paper = NewspaperGenerator.publish(server, "The Weekly Times");
		for (class_3222 player : server.method_3760().method_14571()) {
			player.method_31548().method_7398(paper.method_7972());
		}
		server.method_3760().method_43514(class_2561.method_43471("cameramod.msg.weekly_published")
				.method_27692(class_124.field_1065), false);
	}
}
