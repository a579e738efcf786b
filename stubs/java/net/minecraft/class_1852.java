// Stand-in for Minecraft's SpecialCraftingRecipe (class_1852): a crafting recipe written in code.
package net.minecraft;

public abstract class class_1852 implements class_3955 {
	/**
	 * The category is dropped; the game keeps it.
	 */
	protected class_1852(class_7710 category) {
	}
}
