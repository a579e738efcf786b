/*
 * Exercises the news log through /news commands, the server console, ticks and direct NewsLog
 * calls. Reports, "report-as" entries and deaths are logged with a day and a category; /news list
 * shows the pending entries and the next issue number. Publishing builds a newspaper from a front
 * page plus one or more pages per category, hands it to the player and empties the pending list
 * while moving on to the next issue. NewsLog.get(server) returns the server's single log, so
 * direct adds and commands share the same entries.
 */
package com.owen.cameramod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.server.NewsLog;
import com.owen.cameramod.server.NewspaperGenerator;

import java.util.List;

import net.minecraft.class_2168;

import org.junit.jupiter.api.Test;

class NewsTest extends ConsoleTest {
	private NewspaperData paper(int slot) {
		return console.slot(slot).method_57824(ModComponents.NEWSPAPER_DATA);
	}

	private List<String> headlines(NewspaperData data) {
		return data.pages().stream().map(NewspaperData.Page::headline).toList();
	}

	@Test
	void aReportIsListed() {
		assertTrue(console.run("/news report Steve found a golden apple").contains("Your report has been filed."));
		// A report with no text does not match the greedy text argument, so the command is
		// incomplete.
		assertTrue(console.run("/news report").contains("Unknown or incomplete command"));
		assertEquals("1 pending, issue #1\n[report] Day 1 - Steve found a golden apple\n", console.run("/news list"));
	}

	@Test
	void reportAsSuggestsCategories() {
		assertEquals("golf, gambling\n", console.run("suggest /news report-as g"));
		// The category is typed as "Golf" but listed as "golf", so categories are stored in lower
		// case.
		console.run("/news report-as Golf Alex sank a hole in one");
		assertTrue(console.run("/news list").contains("[golf] Day 1 - Alex sank a hole in one"));
	}

	@Test
	void aPlayerPublishesThePaper() {
		console.run("/news report Steve found a golden apple", "/news report-as golf Alex sank a hole in one", "die", "/news publish");
		NewspaperData data = paper(0);
		assertEquals("The Weekly Times", data.title());
		assertEquals("The Editor", data.publisher());
		// Sections do not follow the order entries were added: the plain report came first yet its
		// "Community News" page comes last, after deaths and golf.
		assertEquals(List.of("Issue #1", "Obituaries & Incidents", "Golf Report", "Community News"), headlines(data));
		assertEquals("Day 1 - Steve died", data.pages().get(1).body());
		console.run("/news publish");
		// Nothing is pending for the second issue, so it holds the front page and a single "A
		// Quiet Week" page, and goes to slot 1 because slot 0 holds the first paper.
		assertEquals(List.of("Issue #2", "A Quiet Week"), headlines(paper(1)));
	}

	@Test
	void theConsolePublishesACopyForThePlayer() {
		String output = console.run("/news report-as fish_tales a big one", "console news publish Extra");
		assertTrue(output.contains("Published Extra"));
		// An unknown category such as fish_tales is turned into a headline by replacing the
		// underscore with a space and capitalising the first letter.
		assertEquals(List.of("Issue #1", "Fish tales"), headlines(paper(0)));
	}

	@Test
	void aDeathIsLogged() {
		assertTrue(console.run("die").contains("[chat] Steve died"));
		assertTrue(console.run("/news list").contains("[deaths] Day 1 - Steve died"));
	}

	@Test
	void theWeeklyPaperComesOutOnItsOwn() {
		// A Minecraft day is 24,000 ticks, so 168,000 ticks make seven days; at 167,999 no paper
		// exists yet and one more tick publishes it, dated day 8.
		console.run("/news report news for the week", "tick 167999");
		assertTrue(console.find(ModItems.NEWSPAPER).method_7960());
		assertTrue(console.run("tick 1").contains("[chat] The Weekly Times is out!"));
		NewspaperData data = paper(0);
		assertEquals(8, data.day());
		assertEquals(List.of("Issue #1", "Community News"), headlines(data));
		assertTrue(console.run("/news list").startsWith("0 pending, issue #2"));
	}

	@Test
	void theLogIsKeptAcrossARestart() {
		console.run("/news publish", "/news report news for later");
		console = console.restart();
		assertEquals("1 pending, issue #2\n[report] Day 1 - news for later\n", console.run("/news list"));
		console.run("/news clear");
		assertTrue(console.run("/news list").startsWith("0 pending, issue #2"));
	}

	@Test
	void reportsAndCategoriesAreCut() {
		String text = "x".repeat(300);
		console.run("/news report " + text, "/news report-as ABCDEFGHIJKLMNOPQRSTUVWXYZ hi");
		List<NewsLog.Entry> entries = NewsLog.get(console.game.server).entries();
		// A 300-character report keeps its first 256 characters, and the 26-letter category is
		// lower-cased and cut to 24.
		assertEquals(text.substring(0, 256), entries.get(0).text());
		assertEquals("abcdefghijklmnopqrstuvwx", entries.get(1).category());
	}

	@Test
	void theListShowsTheNewestTwenty() {
		for (int i = 1; i <= 25; i++) {
			console.run("/news report entry " + i);
		}
		String list = console.run("/news list");
		assertTrue(list.startsWith("25 pending, issue #1\n[report] Day 1 - entry 6\n"));
		assertTrue(list.endsWith("entry 25\n"));
		// With 25 entries the list shows the header plus entries 6 to 25, the newest 20, so 21
		// lines.
		assertEquals(21, list.lines().count());
	}

	@Test
	void onlyOperatorsEditTheNews() throws CommandSyntaxException {
		// A command source with permission level 0, as an ordinary player has.
		class_2168 player = new class_2168(console.game.server, console.game.player, 0);
		for (String command : List.of("news list", "news clear", "news publish", "news report-as golf hi")) {
			assertThrows(CommandSyntaxException.class, () -> console.game.server.commands().execute(command, player));
		}
		// Only the report branch is offered and runs at level 0; list, clear, publish and
		// report-as fail to parse for such a player.
		assertEquals(List.of("report"), console.game.server.commands().suggest("news ", player));
		console.game.server.commands().execute("news report hi", player);
		assertEquals(1, NewsLog.get(console.game.server).entries().size());
	}

	@Test
	void thePaperSplitsLongSectionsAndStopsAtTwelvePages() {
		NewsLog log = NewsLog.get(console.game.server);
		log.add(1, "zebra_news", "first unknown");
		for (int i = 0; i < 15; i++) {
			log.add(1, "golf", "hole " + i);
		}
		log.add(1, "deaths", "Alex died");
		NewspaperData data = NewspaperGenerator.publish(console.game.server, "Test").method_57824(ModComponents.NEWSPAPER_DATA);
		assertEquals(List.of("Issue #1", "Obituaries & Incidents", "Golf Report", "Golf Report (cont.)", "Golf Report (cont.)", "Zebra news"), headlines(data));
		// Fifteen golf entries fill pages of 7, 7 and 1, which is why the last "(cont.)" page
		// holds only hole 14; deaths come first and the unknown zebra category last, even though
		// deaths were added last.
		assertEquals(7, data.pages().get(2).body().lines().count());
		assertEquals("Day 1 - hole 14", data.pages().get(4).body());

		for (int i = 0; i < 100; i++) {
			log.add(1, "golf", "hole " + i);
		}
		log.add(1, "events", "never printed");
		data = NewspaperGenerator.publish(console.game.server, "Test").method_57824(ModComponents.NEWSPAPER_DATA);
		// Publishing emptied the pending list, so this issue has 100 golf entries, about 15 pages
		// at 7 each; the issue stops at 12 pages and the events entry never gets printed.
		assertEquals(12, data.pages().size());
		assertFalse(headlines(data).contains("Events & Tournaments"));
	}

	@Test
	void theLogKeepsTheNewest512() {
		NewsLog log = NewsLog.get(console.game.server);
		for (int i = 0; i < 520; i++) {
			log.add(1, "report", "entry " + i);
		}
		// Adding 520 entries keeps only the newest 512, so entries 0 to 7 are dropped and entry 8
		// comes first.
		assertEquals(512, log.entries().size());
		assertEquals("entry 8", log.entries().get(0).text());
	}
}
