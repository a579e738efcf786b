// Stand-in for Minecraft's PlayerEntity (class_1657): a player with inventory, abilities, profile and cooldowns.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
	private final GameProfile profile;
	private final class_1661 inventory;
	private final class_1656 abilities;
	private final class_1796 cooldowns = new class_1796();

	protected class_1657(class_1937 world, GameProfile profile, class_1661 inventory, class_1656 abilities) {
		super(world, profile.getId(), profile.getName());
		this.profile = profile;
		this.inventory = inventory;
		this.abilities = abilities;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public GameProfile method_7334() {
		return profile;
	}

	public boolean method_7337() {
		return abilities.field_7477;
	}

	public class_1796 method_7357() {
		return cooldowns;
	}

	@Override
	public class_1799 method_6047() {
		return inventory.getMainHandStack();
	}

	@Override
	public class_1799 method_6079() {
		return inventory.method_5438(class_1661.OFF_HAND);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		// Prints the message to the server's output with a chat or action bar prefix, where the
		// game's server player sends it to the client.
		method_37908().out().println((overlay ? "[action bar] " : "[chat] ") + message.getString());
	}
}
