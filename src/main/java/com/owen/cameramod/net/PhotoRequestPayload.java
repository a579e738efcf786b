/*
 * ModNetworking's receiver looks the id up in PhotoStorage and replies only when data is found.
 */
package com.owen.cameramod.net;

import com.owen.cameramod.CameraMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Client -> server: request the image bytes of a photo id. */
public record PhotoRequestPayload(String photoId) implements class_8710 {
	public static final class_8710.class_9154<PhotoRequestPayload> ID = new class_8710.class_9154<>(CameraMod.id("photo_request"));
	/**
	 * The single photoId string is the whole wire format.
	 */
	public static final class_9139<ByteBuf, PhotoRequestPayload> CODEC = class_9139.method_56434(
			class_9135.field_48554, PhotoRequestPayload::photoId,
			PhotoRequestPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
