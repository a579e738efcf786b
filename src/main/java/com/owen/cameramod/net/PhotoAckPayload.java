/*
 * Server-to-client message pairing an upload session id with a photo id; ModNetworking registers
 * only its type, with no server receiver.
 */
package com.owen.cameramod.net;

import com.owen.cameramod.CameraMod;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PhotoAckPayload(UUID sessionId, String photoId) implements class_8710 {
	public static final class_8710.class_9154<PhotoAckPayload> ID = new class_8710.class_9154<>(CameraMod.id("photo_ack"));
	/**
	 * Encodes sessionId first, then photoId, so both sides must keep this order.
	 */
	public static final class_9139<ByteBuf, PhotoAckPayload> CODEC = class_9139.method_56435(
			class_4844.field_48453, PhotoAckPayload::sessionId, class_9135.field_48554, PhotoAckPayload::photoId,
			PhotoAckPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
