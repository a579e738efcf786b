// Stand-in for Minecraft's OrderedText (class_5481): one line of text ready to draw.
package net.minecraft;

public record class_5481(String text) {
}
