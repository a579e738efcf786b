// Stand-in for Minecraft's EditBoxWidget (class_7529): wrapped multi-line text up to its max length.
package net.minecraft;

public class class_7529 extends class_339 {
	private final class_327 textRenderer;
	private final class_2561 placeholder;
	private String text = "";
	private int maxLength = Integer.MAX_VALUE;

	public class_7529(class_327 textRenderer, int x, int y, int width, int height, class_2561 placeholder, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
		this.placeholder = placeholder;
	}

	public void method_44402(int maxLength) {
		this.maxLength = maxLength;
		method_44400(text);
	}

	public void method_44400(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	public String method_44405() {
		return text;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
		context.method_25294(x, y, x + width, y + height, 0xFF000000);
		if (text.isEmpty()) {
			context.method_51433(textRenderer, placeholder.getString(), x + 4, y + 4, 0x808080, false);
			return;
		}
		int lineY = y + 4;
		for (class_5481 line : textRenderer.method_1728(class_5348.method_29430(text), width - 8)) {
			if (lineY + 9 > y + height) {
				break;
			}
			context.method_51430(textRenderer, line, x + 4, lineY, 0xE0E0E0, false);
			lineY += 9;
		}
	}
}
