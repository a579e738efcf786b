// Stand-in for Minecraft's RecipeSerializer (class_1865): reads a recipe of one type from data.
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
}
