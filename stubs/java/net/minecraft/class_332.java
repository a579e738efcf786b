// Stand-in for Minecraft's DrawContext (class_332): draws GUI fills, text and textures into the frame, 3 frame pixels a GUI pixel.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.joml.Matrix4f;

public class class_332 {
	public static final int SCALE = 3;
	private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 9);

	private final class_310 client;
	private final Graphics2D graphics;
	private final class_4587 matrices = new class_4587();

	public class_332(class_310 client, BufferedImage frame) {
		this.client = client;
		this.graphics = frame.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.setFont(FONT);
	}

	public int method_51421() {
		return client.width;
	}

	public int method_51443() {
		return client.height;
	}

	public class_4587 method_51448() {
		return matrices;
	}

	private void transform() {
		Matrix4f m = matrices.method_23760().method_23761();
		// Only the 2D parts of the pose matrix are used, times the fixed SCALE of 3, and depth is
		// dropped; the game scales by the window's GUI scale instead.
		graphics.setTransform(new AffineTransform(SCALE * m.m00(), SCALE * m.m01(), SCALE * m.m10(), SCALE * m.m11(), SCALE * m.m30(), SCALE * m.m31()));
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		transform();
		graphics.setColor(new Color(color, true));
		graphics.fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
	}

	public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		BufferedImage image = client.method_1531().image(texture);
		if (image == null) {
			return;
		}
		transform();
		int sx = Math.round(u * image.getWidth() / textureWidth);
		int sy = Math.round(v * image.getHeight() / textureHeight);
		int sw = Math.round((float) regionWidth * image.getWidth() / textureWidth);
		int sh = Math.round((float) regionHeight * image.getHeight() / textureHeight);
		graphics.drawImage(image, x, y, x + width, y + height, sx, sy, sx + sw, sy + sh, null);
	}

	public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
		if (shadow) {
			drawString(text, x + 1, y + 1, (argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2);
		}
		drawString(text, x, y, argb);
		return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
	}

	private void drawString(String text, int x, int y, int argb) {
		transform();
		graphics.setColor(new Color(argb, true));
		for (int i = 0; i < text.length(); i++) {
			// Each character is drawn in the AWT monospaced font within a 6 px cell, not with the
			// game's glyph textures.
			graphics.drawString(String.valueOf(text.charAt(i)), x + i * 6 + 0.5F, y + 7.5F);
		}
	}

	public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
		return method_51433(textRenderer, text.text(), x, y, color, shadow);
	}

	public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		return method_51433(textRenderer, text.getString(), x, y, color, true);
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		String string = text.getString();
		method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
	}
}
