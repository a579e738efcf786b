// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the player as the server sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
	public class_3222(class_3218 world, GameProfile profile, class_1661 inventory, class_1656 abilities) {
		super(world, profile, inventory, abilities);
	}
}
