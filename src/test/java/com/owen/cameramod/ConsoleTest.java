package com.owen.cameramod;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A fresh world in a temporary folder, started through the console before each test and quit after it.
 */
abstract class ConsoleTest {
	@TempDir
	Path world;
	Console console;

	@BeforeEach
	void start() {
		console = new Console(world);
	}

	@AfterEach
	void quit() {
		// Closes whichever console the test ended with, including one replaced by restart.
		console.close();
	}
}
