// Stand-in for Minecraft's TestContext (class_4516): the world a game test runs in, and its completion.
package net.minecraft;

public class class_4516 {
	private final class_3218 world;
	private boolean complete;

	public class_4516(class_3218 world) {
		this.world = world;
	}

	public class_3218 method_35943() {
		return world;
	}

	public void method_36036() {
		complete = true;
	}

	public boolean isComplete() {
		return complete;
	}
}
