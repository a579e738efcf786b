/*
 * Checks the game at start-up: the mod's creative tab lists its four items in order, posters stack
 * only to 16, and the bundled game tests run and all pass.
 */
package com.owen.cameramod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	Path world;

	@Test
	void theCreativeTabListsTheItemsAndPostersStackToSixteen() {
		try (Console console = new Console(world)) {
			assertTrue(console.run("creative").contains("Photo & Newspaper:\n  Camera\n  Photo\n  Poster\n  Newspaper\n"));
			String inventory = console.run("give cameramod:poster 20", "inv");
			// Twenty posters fill slot 0 with 16 and put the other 4 in slot 1.
			assertTrue(inventory.contains("slot 0: 16 Poster\n    Use to design the poster\nslot 1: 4 Poster\n"), inventory);
		}
	}

	@Test
	void theGameTestsPass() throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		assertTrue(Main.runGameTests(new PrintStream(output, true, StandardCharsets.UTF_8)));
		// The summary line must report exactly three game tests passed and none failed.
		assertTrue(output.toString(StandardCharsets.UTF_8).endsWith("3 passed, 0 failed\n"));
	}
}
