// Stand-in for Minecraft's NativeImage (class_1011): ABGR pixels (red in the low byte), to and from PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
	private final int width;
	private final int height;
	private final int[] pixels;

	/**
	 * Ignores format and useStb; Minecraft's NativeImage allocates native pixel memory.
	 */
	public class_1011(class_1011.class_1012 format, int width, int height, boolean useStb) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public static class_1011 of(BufferedImage image) {
		class_1011 result = new class_1011(class_1011.class_1012.field_4997, image.getWidth(), image.getHeight(), false);
		for (int y = 0; y < result.height; y++) {
			for (int x = 0; x < result.width; x++) {
				result.method_4305(x, y, swapRedBlue(image.getRGB(x, y)));
			}
		}
		return result;
	}

	public static class_1011 method_4309(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null) {
			throw new IOException("Not an image");
		}
		return of(image);
	}

	public BufferedImage toBufferedImage() {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, swapRedBlue(method_4315(x, y)));
			}
		}
		return image;
	}

	public byte[] method_24036() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(toBufferedImage(), "png", out);
		return out.toByteArray();
	}

	private static int swapRedBlue(int color) {
		return (color & 0xFF00FF00) | (color & 0xFF) << 16 | (color >> 16) & 0xFF;
	}

	public int method_4307() {
		return width;
	}

	public int method_4323() {
		return height;
	}

	/**
	 * No bounds check, so an x past the width reads the next row; NativeImage throws for points
	 * outside the image.
	 */
	public int method_4315(int x, int y) {
		return pixels[y * width + x];
	}

	public void method_4305(int x, int y, int color) {
		pixels[y * width + x] = color;
	}

	@Override
	public void close() {
	}

	public enum class_1012 {
		field_4997
	}
}
