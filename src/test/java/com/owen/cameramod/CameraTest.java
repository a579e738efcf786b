/*
 * Drives the camera through the console as a player would and checks the photo path end to end:
 * using the camera consumes paper, stores a 256 by 256 PNG in the world's cameramod_photos folder
 * and puts a photo item in the inventory, then the client caches its texture. Further tests cover
 * the cooldown, fetching after a restart, large uploads and creative mode. The chunk tests skip
 * the client and call PhotoUploadManager.onChunk directly for the console's player, then count the
 * files in the photo folder to see whether the server accepted the upload.
 */
package com.owen.cameramod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.owen.cameramod.client.PhotoClientCache;
import com.owen.cameramod.client.screen.PhotoViewScreen;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PhotoData;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.net.PhotoUploadPayload;
import com.owen.cameramod.server.PhotoUploadManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class CameraTest extends ConsoleTest {
	/**
	 * Looks at the three-colour scene, takes one photo with two sheets of paper, then renders one
	 * frame so the client has handled the capture before the photo item is read.
	 */
	private PhotoData takePhoto() throws IOException {
		console.run("look " + Console.scene(world), "give cameramod:camera", "give minecraft:paper 2", "use", "frame");
		return console.find(ModItems.PHOTO).method_57824(ModComponents.PHOTO_DATA);
	}

	@Test
	void theCameraTurnsTheViewIntoAPhoto() throws IOException {
		console.run("look " + Console.scene(world), "give cameramod:camera", "give minecraft:paper 2", "use");
		// Bits 16 to 23 of the ARGB value are the red channel, so this wants red above 100 of 255
		// at that point of the rendered frame.
		assertTrue((console.game.frame().getRGB(3 * 213, 3 * 120) >> 16 & 0xFF) > 100);
		PhotoData data = console.find(ModItems.PHOTO).method_57824(ModComponents.PHOTO_DATA);
		assertEquals("Steve", data.photographer());
		assertEquals(1, data.day());
		// The camera sits in slot 0 and the two sheets in slot 1; one sheet is spent on the photo,
		// leaving a count of 1.
		assertEquals(1, console.slot(1).method_7947());
		BufferedImage stored = ImageIO.read(world.resolve("cameramod_photos").resolve(data.photoId() + ".png").toFile());
		assertEquals(256, stored.getWidth());
		assertEquals(256, stored.getHeight());
		// The scene's green square spans x 140 to 500 of 640, so green at both x 0 and x 255 shows
		// that the stored photo is cut from the centre square, not from the red or blue sides.
		assertTrue(Console.green(stored.getRGB(0, 128)) && Console.green(stored.getRGB(255, 128)));
		console.run("frame");
		assertNotNull(PhotoClientCache.getTexture(data.photoId()));
		// A second use straight after the first is refused; after 30 ticks it works and spends the
		// last sheet, so find returns the empty stack with count 0.
		assertTrue(console.run("use").contains("cooling down"));
		console.run("tick 30", "use", "frame");
		assertEquals(0, console.find(net.minecraft.class_1802.field_8407).method_7947());
	}

	@Test
	void aPhotoIsFetchedFromTheServerAfterARestart() throws IOException {
		// Leaves the camera in slot 0 and the photo in slot 2, so after the restart "select 2"
		// holds the photo while the client cache starts empty.
		takePhoto();
		console = console.restart();
		console.run("select 2", "use");
		assertInstanceOf(PhotoViewScreen.class, class_310.method_1551().screen());
		// The same point reads grey 0x888888 in one frame and green in the next, so the view shows
		// grey until the photo from the server has arrived.
		assertEquals(0x888888, console.game.frame().getRGB(3 * 148, 3 * 28) & 0xFFFFFF);
		assertTrue(Console.green(console.game.frame().getRGB(3 * 148, 3 * 28)));
		console.run("click Done");
		assertNull(class_310.method_1551().screen());
	}

	@Test
	void theItemRenderersAskForTheirPhotosAfterARestart() throws IOException {
		// With the hotbar full the first photo lands outside it, so only the poster designed with it
		// asks for it; the second photo, in the hand, is asked for by the photo's renderer alone.
		console.run("look " + Console.scene(world), "give cameramod:camera", "give minecraft:paper 2", "give cameramod:poster",
				"give cameramod:camera 6", "use", "frame", "select 2", "use", "click No photo", "click Save", "tick 30", "select 0", "use", "frame");
		// Both sheets are spent by then, so slot 1 is free when the second photo is taken and the
		// photo lands there, while the poster stays in slot 2.
		String onThePoster = console.slot(2).method_57824(ModComponents.POSTER_DATA).photoId().orElseThrow();
		String inTheHand = console.slot(1).method_57824(ModComponents.PHOTO_DATA).photoId();
		console = console.restart();
		console.run("select 1", "frame", "select 2", "frame", "frame");
		assertNotNull(PhotoClientCache.getTexture(inTheHand));
		assertNotNull(PhotoClientCache.getTexture(onThePoster));
	}

	@Test
	void aLargePhotoIsSentInSeveralChunks() throws IOException {
		BufferedImage noise = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int y = 0; y < noise.getHeight(); y++) {
			for (int x = 0; x < noise.getWidth(); x++) {
				noise.setRGB(x, y, random.nextInt(0x1000000));
			}
		}
		Path scene = world.resolve("noise.png");
		ImageIO.write(noise, "png", scene.toFile());
		console.run("look " + scene, "give cameramod:camera", "give minecraft:paper", "use", "frame", "frame");
		String photoId = console.find(ModItems.PHOTO).method_57824(ModComponents.PHOTO_DATA).photoId();
		Path stored = world.resolve("cameramod_photos").resolve(photoId + ".png");
		// Random pixels barely compress, so the stored PNG passes 30,000 bytes, far above the 64
		// by 64 black image used by the chunk tests.
		assertTrue(Files.size(stored) > 30_000);
		BufferedImage image = ImageIO.read(stored.toFile());
		BufferedImage captured = class_310.method_1551().method_1531().image(PhotoClientCache.getTexture(photoId).textureId());
		assertEquals(256, image.getWidth());
		assertEquals(256, image.getHeight());
		// Every pixel of the stored file matches the texture the client captured, so the chunks
		// were joined back in order with no byte lost.
		assertArrayEquals(captured.getRGB(0, 0, 256, 256, null, 0, 256), image.getRGB(0, 0, 256, 256, null, 0, 256));
	}

	@Test
	void creativePlayersNeedNoPaper() throws IOException {
		console.run("gamemode creative", "give cameramod:camera", "use", "frame");
		assertFalse(console.find(ModItems.PHOTO).method_7960());
	}

	/**
	 * A 64 by 64 all-black PNG, small enough to be sent as a single chunk.
	 */
	private static byte[] png() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * Feeds one chunk to the server handler as though the console's player had sent it over the
	 * network.
	 */
	private void chunk(UUID session, int index, int total, byte[] data) {
		PhotoUploadManager.onChunk(console.game.player, new PhotoUploadPayload(session, index, total, data));
	}

	private int photos() throws IOException {
		Path folder = world.resolve("cameramod_photos");
		// The folder is only created once a photo is stored, so a missing folder counts as 0.
		return Files.isDirectory(folder) ? (int) Files.list(folder).count() : 0;
	}

	@Test
	void uploadsAreIgnoredWithoutACamera() throws IOException {
		console.run("give minecraft:paper");
		// The player holds paper but no camera, so a complete one-chunk upload still makes no
		// file.
		chunk(UUID.randomUUID(), 0, 1, png());
		assertEquals(0, photos());
	}

	@Test
	void chunksAreCheckedAndCountedOnce() throws IOException {
		console.run("give cameramod:camera", "give minecraft:paper 5");
		byte[] png = png();
		byte[] first = Arrays.copyOfRange(png, 0, 10);
		byte[] second = Arrays.copyOfRange(png, 10, png.length);
		UUID dropped = UUID.randomUUID();
		chunk(dropped, 0, 2, first);
		// Index 2 is out of range for a total of 2; after it, even the valid chunk 1 completes
		// nothing, so the bad chunk ends that session.
		chunk(dropped, 2, 2, second);
		chunk(dropped, 1, 2, second);
		assertEquals(0, photos());
		UUID session = UUID.randomUUID();
		chunk(session, 0, 2, first);
		// Chunk 0 arrives twice; if it were counted twice the two-chunk session would look
		// complete and store a file here.
		chunk(session, 0, 2, first);
		assertEquals(0, photos());
		chunk(session, 1, 2, second);
		assertEquals(1, photos());
	}

	@Test
	void onlyPngsUpTo300000BytesMakePhotos() throws IOException {
		console.run("give cameramod:camera", "give minecraft:paper 5");
		byte[] notPng = png();
		// PNG files start with the bytes 0x89 'P' 'N' 'G'; replacing 'P' breaks that signature.
		notPng[1] = 'X';
		chunk(UUID.randomUUID(), 0, 1, notPng);
		UUID session = UUID.randomUUID();
		byte[] big = Arrays.copyOf(png(), 30_000);
		// Eleven chunks of 30,000 bytes make 330,000 bytes, over the 300,000 limit, even though
		// each starts with a valid PNG header.
		for (int i = 0; i < 11; i++) {
			chunk(session, i, 11, big);
		}
		assertEquals(0, photos());
	}

	@Test
	void noPaperInSurvivalMakesNoPhoto() throws IOException {
		String output = console.run("look " + Console.scene(world), "give cameramod:camera", "use", "frame");
		assertTrue(output.contains("[action bar] You need paper to take a photo"));
		// With no paper, a direct upload is refused with the same action bar message as a use.
		chunk(UUID.randomUUID(), 0, 1, png());
		assertTrue(console.run().contains("[action bar] You need paper to take a photo"));
		assertEquals(0, photos());
		assertTrue(console.find(ModItems.PHOTO).method_7960());
	}
}
