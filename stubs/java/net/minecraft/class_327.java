// Stand-in for Minecraft's TextRenderer (class_327): a monospaced font of 6 px a character and 9 px a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
	public int method_1727(String text) {
		// Counts every character as 6 px, while the game's font gives narrow glyphs such as i
		// smaller widths.
		return text.length() * 6;
	}

	public int method_30880(class_5481 text) {
		return method_1727(text.text());
	}

	public List<class_5481> method_1728(class_5348 text, int width) {
		int perLine = Math.max(1, width / 6);
		List<class_5481> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ", -1)) {
				if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
					lines.add(new class_5481(line.toString()));
					line.setLength(0);
				} else if (line.length() > 0) {
					line.append(' ');
				}
				while (word.length() > perLine) {
					lines.add(new class_5481(word.substring(0, perLine)));
					word = word.substring(perLine);
				}
				line.append(word);
			}
			lines.add(new class_5481(line.toString()));
		}
		return lines;
	}

	public int method_22942(class_5481 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) {
		return method_27521(text.text(), x, y, color, shadow, matrix, vertexConsumers, layerType, backgroundColor, light);
	}

	public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) {
		// Draws nothing and only returns the end x, where the game's renderer draws the text.
		return (int) x + method_1727(text);
	}

	public enum class_6415 {
		field_33993
	}
}
