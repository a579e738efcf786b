// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player as the client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
	public class_746(class_638 world, GameProfile profile, class_1661 inventory, class_1656 abilities) {
		super(world, profile, inventory, abilities);
	}
}
