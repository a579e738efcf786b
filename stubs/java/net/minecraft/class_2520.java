// Stand-in for Minecraft's NbtElement (class_2520): one typed NBT value, with the game's type ids.
package net.minecraft;

public interface class_2520 {
	byte INT = 3, LONG = 4, STRING = 8, LIST = 9, COMPOUND = 10;

	byte getType();
}
