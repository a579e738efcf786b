package com.owen.cameramod.server;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.net.ModNetworking;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.server.MinecraftServer;

/**
 * Builds a newspaper item from the pending {@link NewsLog}: a front page followed
 * by one or more pages per category.
 */
public final class NewspaperGenerator {

	/** Entries per page before a section continues on the next page. */
	private static final int MAX_LINES_PER_PAGE = 7;

	/** Display order + headline for the known categories. Unknown categories append after. */
	private static final Map<String, String> SECTIONS = new LinkedHashMap<>();
	static {
		SECTIONS.put("deaths", "Obituaries & Incidents");
		SECTIONS.put("golf", "Golf Report");
		SECTIONS.put("gambling", "Casino & Gambling");
		SECTIONS.put("catches", "Rare Catches");
		SECTIONS.put("events", "Events & Tournaments");
		SECTIONS.put("report", "Community News");
	}

	private NewspaperGenerator() {}

	/**
	 * Generate a newspaper stack from the current log and reset it for the next issue.
	 */
	public static class_1799 publish(MinecraftServer server, String title) {
		NewsLog log = NewsLog.get(server);
		long day = NewsEvents.currentDay(server);
		int issue = log.issueNumber();

		List<NewspaperData.Page> pages = new ArrayList<>();

		// Front page.
		pages.add(new NewspaperData.Page(
				"Issue #" + issue,
				"All the news from the past week, hot off the press!\n\nPublished on day " + day + ".",
				Optional.empty()));

		// Group entries by category: known sections first, then others in log order.
		Map<String, List<NewsLog.Entry>> grouped = new LinkedHashMap<>();
		// Pre-seeding keeps the SECTIONS order in the paper; empty known sections are skipped
		// below.
		for (String cat : SECTIONS.keySet()) grouped.put(cat, new ArrayList<>());
		for (NewsLog.Entry e : log.entries()) {
			grouped.computeIfAbsent(e.category(), k -> new ArrayList<>()).add(e);
		}

		for (Map.Entry<String, List<NewsLog.Entry>> g : grouped.entrySet()) {
			List<NewsLog.Entry> items = g.getValue();
			if (items.isEmpty()) continue;
			// Unknown tags like "fish_tales" become headings such as "Fish tales".
			String section = SECTIONS.getOrDefault(g.getKey(), prettify(g.getKey()));
			// Split a section across as many pages as its items require.
			StringBuilder body = new StringBuilder();
			int lines = 0;
			int part = 0;
			for (NewsLog.Entry e : items) {
				body.append("Day ").append(e.day()).append(" - ").append(e.text()).append("\n");
				lines++;
				// With 15 items, pages hold 7, 7 and 1; later pages get the "(cont.)" heading.
				if (lines >= MAX_LINES_PER_PAGE) {
					pages.add(page(section, part, body));
					body = new StringBuilder();
					lines = 0;
					part++;
				}
			}
			// Skips the extra empty page when the count is an exact multiple of 7, e.g. 14 items
			// give two pages.
			if (lines > 0) {
				pages.add(page(section, part, body));
			}
			// Stop adding sections once the page cap is reached.
			if (pages.size() >= ModNetworking.MAX_PAGES) break;
		}

		// If nothing happened, say so.
		if (pages.size() == 1) {
			pages.add(new NewspaperData.Page("A Quiet Week",
					"Nothing newsworthy happened this week.\n\nGet out there and make headlines!",
					Optional.empty()));
		}

		// Cap total pages.
		if (pages.size() > ModNetworking.MAX_PAGES) {
			pages = pages.subList(0, ModNetworking.MAX_PAGES);
		}

		NewspaperData data = new NewspaperData(title, "The Editor", day, true, pages);
		class_1799 stack = new class_1799(ModItems.NEWSPAPER);
		stack.method_57379(ModComponents.NEWSPAPER_DATA, data);

		// Publish resets the pending news.
		log.publishReset();
		return stack;
	}

	private static NewspaperData.Page page(String section, int part, StringBuilder body) {
		String heading = part == 0 ? section : section + " (cont.)";
		return new NewspaperData.Page(heading, body.toString().stripTrailing(), Optional.empty());
	}

	/** "golf_report" -> "Golf report". */
	private static String prettify(String raw) {
		// Also guards charAt(0) below against an empty string.
		if (raw.isBlank()) return "Miscellaneous";
		String s = raw.toLowerCase(Locale.ROOT).replace('_', ' ').replace('-', ' ');
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
