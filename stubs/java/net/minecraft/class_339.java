// Stand-in for Minecraft's ClickableWidget (class_339): a widget with a place, a label and an active flag.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	private class_2561 message;
	public boolean field_22763 = true;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public class_2561 getMessage() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}
}
