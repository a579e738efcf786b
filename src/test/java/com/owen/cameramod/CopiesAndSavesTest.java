/*
 * Checks copying and persistence: a photo or a signed newspaper plus paper crafts copies that keep
 * the same data, and any other mix of items crafts nothing. It also checks that the inventory
 * reads the same after a restart, and that hand-written player JSON with missing fields loads with
 * defaults. The local takePhoto switches to creative so no paper is needed for the shot, then back
 * to survival so that crafting spends real paper.
 */
package com.owen.cameramod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PhotoData;
import com.owen.cameramod.item.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CopiesAndSavesTest extends ConsoleTest {
	private PhotoData takePhoto() throws IOException {
		console.run("look " + Console.scene(world), "gamemode creative", "give cameramod:camera", "use", "frame", "gamemode survival");
		return console.find(ModItems.PHOTO).method_57824(ModComponents.PHOTO_DATA);
	}

	@Test
	void aPhotoIsCopiedWithPaper() throws IOException {
		PhotoData data = takePhoto();
		console.run("give minecraft:paper 2");
		// One photo and two sheets give 3 photos: each sheet makes one copy and the original comes
		// back too, and no paper is left.
		assertEquals("Crafted 3 Photo\n", console.run("craft cameramod:photo minecraft:paper minecraft:paper"));
		assertEquals(3, console.find(ModItems.PHOTO).method_7947());
		assertEquals(data, console.find(ModItems.PHOTO).method_57824(ModComponents.PHOTO_DATA));
		assertTrue(console.find(net.minecraft.class_1802.field_8407).method_7960());
	}

	@Test
	void aSignedNewspaperIsCopiedWithPaper() {
		console.run("give cameramod:newspaper", "give minecraft:paper");
		// An unsigned newspaper does not craft; after "Sign" the same item with one sheet gives 2,
		// named after its title, with "-" marking empty grid cells.
		assertEquals("Nothing crafts from that grid\n", console.run("craft cameramod:newspaper minecraft:paper"));
		assertEquals(1, console.find(net.minecraft.class_1802.field_8407).method_7947());
		console.run("use", "type 1 Gazette", "click Sign");
		assertEquals("Crafted 2 Gazette\n", console.run("craft - cameramod:newspaper minecraft:paper -"));
		assertTrue(console.find(net.minecraft.class_1802.field_8407).method_7960());
	}

	@Test
	void theRecipesNeedOneItemAndPaperAndNothingElse() throws IOException {
		takePhoto();
		console.run("give minecraft:paper 3", "give cameramod:poster", "select 0", "tick 30", "use", "frame");
		for (String grid : new String[] {"cameramod:photo cameramod:photo minecraft:paper", "cameramod:photo -",
				"cameramod:photo minecraft:paper cameramod:poster", "cameramod:poster minecraft:paper"}) {
			assertEquals("Nothing crafts from that grid\n", console.run("craft " + grid), grid);
		}
	}

	@Test
	void theItemsAreKeptAcrossARestart() throws IOException {
		takePhoto();
		console.run("give cameramod:poster", "select 2", "use", "type 1 Lost cat", "click No photo", "click Save",
				"give cameramod:newspaper", "select 3", "use", "type 1 Gazette", "click Sign");
		String before = console.run("inv");
		console = console.restart();
		assertEquals(before, console.run("inv"));
	}

	@Test
	void savedDataLoadsWithItsDefaults() throws IOException {
		// The game is quit first so that it does not write the player file over the JSON below;
		// the player's id is still readable afterwards.
		console.close();
		Path saved = world.resolve("playerdata").resolve(console.game.player.method_5667() + ".json");
		Files.writeString(saved, """
				{"inventory": [{"slot": 0, "id": "cameramod:photo", "count": 1, "components": {"cameramod:photo_data": {"photographer": "Alex"}}},
				 {"slot": 1, "id": "cameramod:photo", "count": 1, "components": {"cameramod:photo_data": {"photo_id": "abc"}}},
				 {"slot": 2, "id": "cameramod:newspaper", "count": 1, "components": {"cameramod:newspaper_data": {"title": "Old", "signed": true}}}]}
				""");
		console = new Console(world);
		// A photo_data holding only a photographer and no photo_id is dropped whole, while one
		// holding only a photo_id gets an empty photographer and day 0.
		assertNull(console.slot(0).method_57824(ModComponents.PHOTO_DATA));
		assertEquals(new PhotoData("abc", "", 0L), console.slot(1).method_57824(ModComponents.PHOTO_DATA));
		// A signed newspaper saved without pages loads with an empty page list but stays in the
		// inventory.
		assertTrue(console.slot(2).method_57824(ModComponents.NEWSPAPER_DATA).pages().isEmpty());
		assertFalse(console.slot(2).method_7960());
	}
}
