// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its world, player, screen and textures.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_638 field_1687;
	public class_746 field_1724;
	public final class_327 field_1772 = new class_327();
	public int width = 427;
	public int height = 240;
	public class_634 connection;
	private class_437 screen;
	private final class_1060 textures = new class_1060();
	private final class_276 framebuffer = new class_276();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_437 screen() {
		return screen;
	}

	public void method_1507(class_437 screen) {
		// The old screen is replaced without its removed() being called, which the game does
		// before switching.
		this.screen = screen;
		if (screen != null) {
			screen.init(this, width, height);
		}
	}

	public class_276 method_1522() {
		return framebuffer;
	}

	public class_1060 method_1531() {
		return textures;
	}

	public class_634 method_1562() {
		return connection;
	}
}
