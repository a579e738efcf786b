package com.owen.cameramod.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Persisted log of pending news entries (filed by {@code /news report}), stored
 * in the overworld's persistent state so it survives restarts.
 */
public class NewsLog extends class_18 {

	/** Hard cap so the log (and the newspaper) can't grow without bound. */
	public static final int MAX_ENTRIES = 512;

	/**
	 * One pending news line: overworld day number, lowercase category tag and text.
	 */
	public record Entry(long day, String category, String text) {}

	private final List<Entry> entries = new ArrayList<>();
	private int issueNumber = 1;

	private static final class_18.class_8645<NewsLog> TYPE = new class_18.class_8645<>(
			NewsLog::new, NewsLog::fromNbt, null);

	public static NewsLog get(MinecraftServer server) {
		// Shared per server through the overworld's state, keyed "cameramod_news"; every dimension
		// sees the same log.
		return server.method_30002().method_17983().method_17924(TYPE, "cameramod_news");
	}

	public void add(long day, String category, String text) {
		// At 513 entries the first is removed, keeping the newest 512.
		entries.add(new Entry(day, category, text));
		// Drop the oldest entries once over the cap (ring-buffer behaviour).
		while (entries.size() > MAX_ENTRIES) {
			entries.remove(0);
		}
		// Marks the state dirty so the change is written on the next save.
		method_80();
	}

	public List<Entry> entries() {
		// Returns the live list, not a copy; callers that change it bypass the cap and dirty flag.
		return entries;
	}

	public int issueNumber() {
		return issueNumber;
	}

	/**
	 * Called by the generator after building an issue: clears entries and advances the issue
	 * number together.
	 */
	public void publishReset() {
		entries.clear();
		issueNumber++;
		method_80();
	}

	/**
	 * Unlike publishReset, leaves the issue number unchanged.
	 */
	public void clear() {
		entries.clear();
		method_80();
	}

	public static NewsLog fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
		NewsLog log = new NewsLog();
		// Missing or invalid issue numbers fall back to 1.
		log.issueNumber = Math.max(1, nbt.method_10550("issue"));
		// Type 10 selects compound tags; entries of any other type are not read.
		class_2499 list = nbt.method_10554("entries", 10);
		for (int i = 0; i < list.size(); i++) {
			class_2487 e = list.method_10602(i);
			// Loaded entries are not trimmed to MAX_ENTRIES here; the cap applies on the next add.
			log.entries.add(new Entry(e.method_10537("day"), e.method_10558("cat"), e.method_10558("text")));
		}
		return log;
	}

	@Override
	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
		// Keys must match those read in fromNbt: "issue", "entries", "day", "cat", "text".
		nbt.method_10569("issue", issueNumber);
		class_2499 list = new class_2499();
		for (Entry e : entries) {
			class_2487 c = new class_2487();
			c.method_10544("day", e.day());
			c.method_10582("cat", e.category());
			c.method_10582("text", e.text());
			list.add(c);
		}
		nbt.method_10566("entries", list);
		return nbt;
	}
}
