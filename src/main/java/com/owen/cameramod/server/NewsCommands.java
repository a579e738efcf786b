/*
 * Registers a `/news` command tree for filing, reviewing, clearing and publishing news. Both
 * `report` and `report-as` go through `report()`, which trims the text and category and then
 * appends an entry, tagged with the current in-game day, to the server's `NewsLog`. `list` and
 * `clear` read and empty that same log. `publish` hands off to `NewspaperGenerator.publish`, which
 * builds the paper and then resets the log for the next issue. Every branch except `report`
 * carries the same requirement as `report-as`.
 */
package com.owen.cameramod.server;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class NewsCommands {

	// Categories suggested for `/news report-as`; other tags are still accepted.
	private static final List<String> CATEGORIES =
			List.of("golf", "gambling", "catches", "events", "deaths", "report");
	/** Longest report text kept; longer text is truncated. */
	private static final int MAX_REPORT_LENGTH = 256;

	private NewsCommands() {}

	public static void register() {
		// The tree is built inside the registration callback, so it is added each time the event
		// fires rather than at the moment this method runs.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(class_2170.method_9247("news")
						// `/news report <text>` - anyone files reports under default category.
						.then(class_2170.method_9247("report").then(class_2170.method_9244("text", StringArgumentType.greedyString())
								.executes(c -> report(c, "report", StringArgumentType.getString(c, "text")))))
						// `/news report-as <category> <text>` - op editors pick the category.
						.then(class_2170.method_9247("report-as").requires(s -> s.method_9259(2))
								.then(class_2170.method_9244("category", StringArgumentType.word())
										.suggests((c, b) -> class_2172.method_9265(CATEGORIES, b))
										.then(class_2170.method_9244("text", StringArgumentType.greedyString())
												.executes(c -> report(c, StringArgumentType.getString(c, "category"),
														StringArgumentType.getString(c, "text"))))))
						.then(class_2170.method_9247("list").requires(s -> s.method_9259(2)).executes(NewsCommands::list))
						.then(class_2170.method_9247("clear").requires(s -> s.method_9259(2)).executes(NewsCommands::clear))
						.then(class_2170.method_9247("publish").requires(s -> s.method_9259(2))
								.executes(c -> publish(c, "The Weekly Times"))
								.then(class_2170.method_9244("title", StringArgumentType.greedyString())
										.executes(c -> publish(c, StringArgumentType.getString(c, "title")))))));
	}

	private static int report(CommandContext<class_2168> ctx, String category, String body) {
		class_2168 src = ctx.getSource();
		// A 300-character body, for example, keeps only its first 256 characters.
		if (body.length() > MAX_REPORT_LENGTH) body = body.substring(0, MAX_REPORT_LENGTH);
		// Lowercasing with the root locale means "Golf" and "golf" become the same tag, so both
		// land in one newspaper section; the cap then cuts a 30-character tag to 24.
		String cat = category.toLowerCase(Locale.ROOT);
		if (cat.length() > 24) cat = cat.substring(0, 24);
		// The day comes from `NewsEvents.currentDay`, so entries filed here and auto-logged deaths
		// use the same numbering.
		NewsLog.get(src.method_9211()).add(NewsEvents.currentDay(src.method_9211()), cat, body);
		src.method_9226(() -> class_2561.method_43471("cameramod.cmd.reported").method_27692(class_124.field_1060), false);
		return 1;
	}

	private static int list(CommandContext<class_2168> ctx) {
		class_2168 src = ctx.getSource();
		NewsLog log = NewsLog.get(src.method_9211());
		List<NewsLog.Entry> all = log.entries();
		src.method_9226(() -> class_2561.method_43469("cameramod.cmd.pending", all.size(), log.issueNumber()), false);
		// With 30 entries, start is 10 and entries 10 to 29 are shown; with 5 entries, start is 0
		// and all are shown.
		int start = Math.max(0, all.size() - 20); // show the most recent 20
		for (int i = start; i < all.size(); i++) {
			NewsLog.Entry e = all.get(i);
			src.method_9226(() -> class_2561.method_43470("[" + e.category() + "] Day " + e.day() + " - " + e.text())
					.method_27692(class_124.field_1080), false);
		}
		// The command result is the total number of pending entries, not just the number printed.
		return all.size();
	}

	private static int clear(CommandContext<class_2168> ctx) {
		class_2168 src = ctx.getSource();
		NewsLog.get(src.method_9211()).clear();
		src.method_9226(() -> class_2561.method_43471("cameramod.cmd.cleared"), false);
		return 1;
	}

	private static int publish(CommandContext<class_2168> ctx, String title) {
		class_2168 src = ctx.getSource();
		MinecraftServer server = src.method_9211();
		// After this call the log is already reset, so `list` shows nothing pending until new
		// reports arrive.
		class_1799 paper = NewspaperGenerator.publish(server, title);
		class_3222 player = src.method_44023();
		// A player who runs the command gets the single stack; otherwise, for example from the
		// console, the stack is copied for each player.
		if (player != null) {
			player.method_31548().method_7398(paper);
		} else {
			// Not issued by a player: give a copy to everyone online.
			for (class_3222 p : server.method_3760().method_14571()) {
				p.method_31548().method_7398(paper.method_7972());
			}
		}
		src.method_9226(() -> class_2561.method_43469("cameramod.cmd.published", title)
				.method_27692(class_124.field_1065), true);
		return 1;
	}
}
