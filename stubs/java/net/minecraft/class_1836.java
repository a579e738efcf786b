// Stand-in for Minecraft's TooltipType (class_1836): whether a tooltip is basic or advanced.
package net.minecraft;

public interface class_1836 {
}
