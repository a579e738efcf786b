// Stand-in for Minecraft's TextureManager (class_1060): registered textures, else the PNGs of the classpath.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class class_1060 {
	private final Map<class_2960, class_1044> textures = new HashMap<>();
	private final Map<class_2960, BufferedImage> images = new HashMap<>();

	public void method_4616(class_2960 id, class_1044 texture) {
		// Replaces an earlier texture without closing it, unlike Minecraft's TextureManager, which
		// closes the texture it replaces.
		textures.put(id, texture);
		images.remove(id);
	}

	public void method_4615(class_2960 id) {
		textures.remove(id);
		images.remove(id);
	}

	public BufferedImage image(class_2960 id) {
		return images.computeIfAbsent(id, this::load);
	}

	private BufferedImage load(class_2960 id) {
		if (textures.get(id) instanceof class_1043 texture) {
			return texture.image().toBufferedImage();
		}
		try (InputStream in = class_1060.class.getResourceAsStream("/assets/" + id.namespace() + "/" + id.path())) {
			return in == null ? null : ImageIO.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
