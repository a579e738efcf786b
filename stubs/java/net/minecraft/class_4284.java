// Stand-in for Minecraft's DataFixTypes (class_4284): the mod passes none, so there are no constants.
package net.minecraft;

public enum class_4284 {
}
