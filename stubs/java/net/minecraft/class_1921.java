// Stand-in for Minecraft's RenderLayer (class_1921): how a texture is drawn in the world.
package net.minecraft;

public class class_1921 {
	public static class_1921 method_23578(class_2960 texture) {
		// The texture is ignored, unlike the game.
		return new class_1921();
	}
}
