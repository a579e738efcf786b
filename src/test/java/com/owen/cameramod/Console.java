package com.owen.cameramod;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.client.main.Main;

/**
 * Plays the stand-in game as a player would, on a world in a test's temporary folder.
 */
final class Console implements AutoCloseable {
	final Path world;
	final Main game;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private boolean running = true;

	Console(Path world) {
		this.world = world;
		this.game = new Main(world, new PrintStream(output, true, StandardCharsets.UTF_8));
		// Drops what the game printed while starting, so the first run returns only its own
		// output.
		output.reset();
	}

	/** Runs the lines in order and returns what the game printed since the last run; an error the game prints fails the test. */
	String run(String... lines) {
		for (String line : lines) {
			// Once any line returns false, running stays false, so close does not send quit a
			// second time.
			running &= game.run(line);
		}
		String printed = output.toString(StandardCharsets.UTF_8);
		output.reset();
		// The error text is passed as the failure message so the printed output shows in the
		// report.
		assertFalse(printed.contains("Error: "), printed);
		return printed;
	}

	/** Quits and starts the game again on the same world. */
	Console restart() {
		// The old game quits before the new one starts on the same folder.
		close();
		return new Console(world);
	}

	class_1799 slot(int slot) {
		return game.player.method_31548().method_5438(slot);
	}

	/** The first stack of the item in the inventory, or the empty stack. */
	class_1799 find(class_1792 item) {
		class_1661 inventory = game.player.method_31548();
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			if (inventory.method_5438(slot).method_31574(item)) {
				return inventory.method_5438(slot);
			}
		}
		return class_1799.field_8037;
	}

	/** A 640 x 360 picture: red on the left, green in the centre square, blue on the right. */
	static Path scene(Path folder) throws IOException {
		BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.RED);
		// 140 + 360 + 140 = 640. The green part is a 360 x 360 square matching the height.
		graphics.fillRect(0, 0, 140, 360);
		graphics.setColor(Color.GREEN);
		graphics.fillRect(140, 0, 360, 360);
		graphics.setColor(Color.BLUE);
		graphics.fillRect(500, 0, 140, 360);
		Path file = folder.resolve("scene.png");
		ImageIO.write(image, "png", file.toFile());
		return file;
	}

	/** Whether a frame pixel shows the green centre of the scene. */
	static boolean green(int rgb) {
		// Green above 200 with red and blue under 50 allows for some blending at edges.
		return (rgb >> 8 & 0xFF) > 200 && (rgb >> 16 & 0xFF) < 50 && (rgb & 0xFF) < 50;
	}

	@Override
	public void close() {
		if (running) {
			run("quit");
		}
	}
}
