// Stand-in for Minecraft's Formatting (class_124): text colours (the console ignores them).
package net.minecraft;

public enum class_124 {
	field_1060,
	field_1063,
	field_1065,
	field_1080
}
