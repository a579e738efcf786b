/*
 * Sent by the photo request receiver in ModNetworking, echoing the requested id so the reply can
 * be matched to its request.
 */
package com.owen.cameramod.net;

import com.owen.cameramod.CameraMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client: the image bytes of a photo. */
public record PhotoResponsePayload(String photoId, byte[] data) implements class_8710 {
	public static final class_8710.class_9154<PhotoResponsePayload> ID = new class_8710.class_9154<>(CameraMod.id("photo_response"));
	/**
	 * photoId is encoded before the byte array, and the decode uses the same order.
	 */
	public static final class_9139<ByteBuf, PhotoResponsePayload> CODEC = class_9139.method_56435(
			class_9135.field_48554, PhotoResponsePayload::photoId,
			class_9135.field_48987, PhotoResponsePayload::data,
			PhotoResponsePayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
