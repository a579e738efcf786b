// Stand-in for Minecraft's LivingEntity (class_1309): an entity with hands and a damage tracker.
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
	protected class_1309(class_1937 world, UUID uuid, String name) {
		super(world, uuid, name);
	}

	public abstract class_1799 method_6047();

	public abstract class_1799 method_6079();

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.MAIN_HAND ? method_6047() : method_6079();
	}

	public class_1283 method_6066() {
		return new class_1283(this);
	}
}
