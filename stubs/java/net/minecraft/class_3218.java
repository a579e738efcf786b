// Stand-in for Minecraft's ServerWorld (class_3218): the server's overworld and its saved states.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final class_26 states;

	public class_3218(MinecraftServer server) {
		super(server, false);
		this.states = new class_26(server.method_27050(class_5218.field_24188).resolve("data"), method_30349());
	}

	public class_26 method_17983() {
		return states;
	}
}
