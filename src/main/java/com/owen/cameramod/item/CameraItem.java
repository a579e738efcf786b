package com.owen.cameramod.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/** Takes photos of what the player sees; the client wires up the capture. */
public class CameraItem extends class_1792 {
	/**
	 * Null unless the client sets it, so a server never tries to capture a frame.
	 */
	public static Runnable clientCaptureHook;

	public CameraItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * This method only starts the capture. Nothing here takes paper or sets a cooldown, though the
	 * tests expect both after a use.
	 */
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		// The frame is captured only on the logical client; the server gets the photo as an upload.
		if (world.field_9236 && clientCaptureHook != null) {
			clientCaptureHook.run();
		}

		// Success on the client and pass on the server, without changing the stack.
		return class_1271.method_29237(stack, world.field_9236);
	}
}
