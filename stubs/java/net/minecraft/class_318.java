// Stand-in for Minecraft's ScreenshotRecorder (class_318): copies the framebuffer into a new image.
package net.minecraft;

public final class class_318 {
	public static class_1011 method_1663(class_276 framebuffer) {
		return class_1011.of(framebuffer.image);
	}
}
