/*
 * Drives the poster and newspaper editors through console commands ("type N" fills the Nth field,
 * "click" presses a button by its label, "screen" dumps the widgets) and checks the items they
 * save. Other tests send save payloads straight through ClientPlayNetworking, skipping the
 * screens, to show that the server trims and checks what it receives and writes it to one held
 * item only. The local takePhoto ends with 30 ticks so that the camera's cooldown has passed.
 */
package com.owen.cameramod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;
import com.owen.cameramod.component.PosterData;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.net.NewspaperSavePayload;
import com.owen.cameramod.net.PosterSavePayload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

class ScreensTest extends ConsoleTest {
	private String takePhoto() throws IOException {
		console.run("look " + Console.scene(world), "give cameramod:camera", "give minecraft:paper", "use", "frame", "tick 30");
		return console.find(ModItems.PHOTO).method_57824(ModComponents.PHOTO_DATA).photoId();
	}

	private NewspaperData newspaper() {
		return console.find(ModItems.NEWSPAPER).method_57824(ModComponents.NEWSPAPER_DATA);
	}

	@Test
	void aPosterIsDesignedAndSaved() throws IOException {
		String photoId = takePhoto();
		// Clicking "Style: Plain" and then "Style: Wanted" steps the style through Wanted to
		// Advert, as the saved item's lore shows.
		console.run("give cameramod:poster 3", "select 2", "use", "type 1 Lost cat", "type 2 Grey tabby, answers to Mittens.",
				"click Style: Plain", "click Style: Wanted", "click No photo", "resize 640 360");
		// The title typed before "resize 640 360" is still in the field, so resizing keeps the
		// edits.
		assertTrue(console.run("screen").contains("Title = \"Lost cat\""));
		assertTrue(console.run("click Save").contains("[sound] minecraft:item.book.page_turn"));
		assertEquals("slot 2: 2 Poster\n    Use to design the poster\nslot 3: 1 Poster: Lost cat\n    Advert\n    Use to design the poster\n",
				console.run("inv").replaceAll("(?s).*(slot 2)", "$1"));
		assertEquals(Optional.of(photoId), console.slot(3).method_57824(ModComponents.POSTER_DATA).photoId());
	}

	@Test
	void aNewspaperIsSavedAsADraftThenSigned() throws IOException {
		String photoId = takePhoto();
		console.run("give cameramod:newspaper", "select 2", "use");
		// A fresh newspaper has one page, so "<" and "Delete page" are inactive while ">" can add
		// a page.
		assertTrue(console.run("screen").contains("  < (inactive)\n  >\n  Delete page (inactive)\n"));
		// Field 1 holds the title, 2 the headline and 3 the body; ">" opens a second page, which
		// gets a headline and the photo before "<" returns to page one.
		console.run("type 1 The Village Gazette", "type 2 Mittens found", "type 3 Asleep in the oven.", "click >",
				"type 2 Picture of the week", "click No photo", "click <", "click Save draft");
		NewspaperData draft = newspaper();
		assertFalse(draft.signed());
		assertEquals("Mittens found", draft.pages().get(0).headline());
		assertEquals(Optional.of(photoId), draft.pages().get(1).photoId());
		assertTrue(console.run("inv").contains("1 Newspaper\n    Draft\n"));
		console.run("use");
		assertTrue(console.run("screen").contains("Headline = \"Mittens found\""));
		// Signing adds lore with the signer's name, the day and the page count.
		assertTrue(console.run("click Sign", "inv").contains("1 The Village Gazette\n    by Steve\n    Day 1\n    2 pages\n"));
	}

	@Test
	void aSignedNewspaperIsReadPageByPage() throws IOException {
		takePhoto();
		console.run("give cameramod:newspaper", "select 2", "use", "type 2 Front", "click >", "click No photo", "click Sign", "use");
		assertTrue(console.run("screen").startsWith("Screen: Newspaper\n  < (inactive)\n  >\n"));
		// The same point of the frame shows no green on page one and green on page two, where the
		// photo is.
		assertFalse(Console.green(console.game.frame().getRGB(3 * 214, 3 * 90)));
		console.run("click >");
		assertTrue(console.run("screen").startsWith("Screen: Newspaper\n  <\n  > (inactive)\n"));
		assertTrue(Console.green(console.game.frame().getRGB(3 * 214, 3 * 90)));
	}

	private void send(PosterData data) {
		ClientPlayNetworking.send(new PosterSavePayload(data));
	}

	@Test
	void theServerCutsWhatTheClientSends() {
		console.run("give cameramod:poster", "give cameramod:newspaper", "select 0");
		// A photo id shaped like a path is dropped, the 60-character title is cut to 48 and the
		// 70-character subtitle to 64.
		send(new PosterData(PosterData.Style.WANTED, Optional.of("../../level"), "t".repeat(60), "s".repeat(70)));
		PosterData poster = console.slot(0).method_57824(ModComponents.POSTER_DATA);
		assertEquals(new PosterData(PosterData.Style.WANTED, Optional.empty(), "t".repeat(48), "s".repeat(64)), poster);

		List<NewspaperData.Page> pages = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			// Fifteen pages with 50-character headlines, 1300-character bodies and the id
			// "NOT-HEX" are cut to 12 pages of 48 and 1200 characters with no photo.
			pages.add(new NewspaperData.Page("h".repeat(50), "b".repeat(1300), Optional.of("NOT-HEX")));
		}
		console.run("select 1");
		ClientPlayNetworking.send(new NewspaperSavePayload(new NewspaperData(" ", "Mallory", 99, true, pages), false));
		NewspaperData kept = console.slot(1).method_57824(ModComponents.NEWSPAPER_DATA);
		assertEquals(12, kept.pages().size());
		assertEquals(new NewspaperData.Page("h".repeat(48), "b".repeat(1200), Optional.empty()), kept.pages().get(11));
		// When the payload is not a signing, the sent publisher and signed flag are ignored and
		// stored as empty and false.
		assertEquals("", kept.publisher());
		assertFalse(kept.signed());

		console.run("give cameramod:newspaper", "select 2");
		// Signing with a blank title and no pages gives the title "Newspaper", the player's name
		// as publisher and one page.
		ClientPlayNetworking.send(new NewspaperSavePayload(new NewspaperData(" ", "", 0, false, List.of()), true));
		NewspaperData signed = console.slot(2).method_57824(ModComponents.NEWSPAPER_DATA);
		assertEquals(1, signed.pages().size());
		assertEquals("Newspaper", signed.title());
		assertEquals("Steve", signed.publisher());
	}

	@Test
	void onlyOneHeldItemTakesTheEdit() {
		console.run("give cameramod:poster 3", "give cameramod:camera");
		send(new PosterData(PosterData.Style.ADVERT, Optional.empty(), "Sale", ""));
		// Slot 0 holds three blank posters; the edit takes one of them out to slot 2, leaving two
		// undesigned in slot 0.
		assertEquals(2, console.slot(0).method_7947());
		assertFalse(console.slot(0).method_57826(ModComponents.POSTER_DATA));
		assertEquals("Sale", console.slot(2).method_57824(ModComponents.POSTER_DATA).title());

		class_1661 inventory = console.game.player.method_31548();
		inventory.setStack(class_1661.OFF_HAND, new class_1799(ModItems.POSTER));
		console.run("select 1");
		// With the camera in the main hand, the save goes to the poster in the off hand instead.
		send(new PosterData(PosterData.Style.PLAIN, Optional.empty(), "Off hand", ""));
		assertEquals("Off hand", inventory.method_5438(class_1661.OFF_HAND).method_57824(ModComponents.POSTER_DATA).title());

		console.run("give cameramod:newspaper", "select 3", "use", "type 1 Signed", "click Sign");
		// A newspaper that is already signed ignores a later signing payload and keeps its title.
		ClientPlayNetworking.send(new NewspaperSavePayload(new NewspaperData("Changed", "", 0, false, List.of()), true));
		assertEquals("Signed", console.slot(3).method_57824(ModComponents.NEWSPAPER_DATA).title());
	}

	@Test
	void theEditorKeepsOneToTwelvePages() {
		console.run("give cameramod:newspaper", "use");
		for (int i = 0; i < 14; i++) {
			console.run("click >");
		}
		console.run("click Save draft", "use");
		// Fourteen clicks on ">" stop at 12 pages, and fourteen deletes stop at one page, which
		// greys the button out.
		assertEquals(12, newspaper().pages().size());
		for (int i = 0; i < 14; i++) {
			console.run("click Delete page");
		}
		assertTrue(console.run("screen").contains("Delete page (inactive)"));
		console.run("click Save draft");
		assertEquals(1, newspaper().pages().size());
	}

	@Test
	void thePhotoButtonCyclesThroughThePhotos() throws IOException {
		takePhoto();
		console.run("give minecraft:paper", "use", "frame", "give cameramod:poster", "select 3", "use");
		// With two photos in the inventory, the button cycles from no photo through each photo in
		// turn and back to no photo.
		List<String> labels = List.of("No photo", "Photo 1 of 2", "Photo 2 of 2", "No photo");
		for (int i = 1; i < labels.size(); i++) {
			console.run("click " + labels.get(i - 1));
			assertTrue(console.run("screen").contains("  " + labels.get(i) + "\n"), labels.get(i));
		}
	}
}
