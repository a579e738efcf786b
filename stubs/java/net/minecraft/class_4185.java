// Stand-in for Minecraft's ButtonWidget (class_4185): a button that runs its action when pressed while active.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4185.class_4241 onPress;

	private class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) {
		return new class_4185.class_7840(message, onPress);
	}

	public void press() {
		if (field_22763) {
			onPress.onPress(this);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Flat rectangles here; Minecraft draws the button sprites.
		context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF000000 : 0xFF2A2A2A);
		context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, field_22763 ? 0xFF6F6F6F : 0xFF3C3C3C);
		context.method_27534(class_310.method_1551().field_1772, getMessage(), x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4185.class_4241 onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		private class_7840(class_2561 message, class_4185.class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_4185.class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}
}
