// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries a world hands to recipes.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
}
