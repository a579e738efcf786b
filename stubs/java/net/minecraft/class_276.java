// Stand-in for Minecraft's Framebuffer (class_276): the frame being drawn, as an image.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_276 {
	public BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
}
