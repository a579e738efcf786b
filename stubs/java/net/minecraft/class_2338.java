// Stand-in for Minecraft's BlockPos (class_2338): a block position (the stand-in has no 3D world).
package net.minecraft;

public class class_2338 {
}
