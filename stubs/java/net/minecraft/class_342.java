// Stand-in for Minecraft's TextFieldWidget (class_342): one line of text up to its max length.
package net.minecraft;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		method_1852(text);
	}

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	public String method_1882() {
		return text;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
		context.method_25294(x, y, x + width, y + height, 0xFF000000);
		String shown = text;
		while (textRenderer.method_1727(shown) > width - 8) {
			shown = shown.substring(1);
		}
		context.method_51433(textRenderer, shown, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
	}
}
