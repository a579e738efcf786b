package com.owen.cameramod.net;

import com.owen.cameramod.CameraMod;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * One chunk of a photo being uploaded by a client to the server.
 * sessionId groups the chunks of one upload.
 */
public record PhotoUploadPayload(UUID sessionId, int index, int total, byte[] data) implements class_8710 {
	/**
	 * Chunks are passed straight to the upload manager; index and total arrive unchecked here.
	 */
	public static final class_8710.class_9154<PhotoUploadPayload> ID = new class_8710.class_9154<>(CameraMod.id("photo_upload"));
	public static final class_9139<ByteBuf, PhotoUploadPayload> CODEC = class_9139.method_56905(
			class_4844.field_48453, PhotoUploadPayload::sessionId,
			class_9135.field_48550, PhotoUploadPayload::index,
			class_9135.field_48550, PhotoUploadPayload::total,
			class_9135.field_48987, PhotoUploadPayload::data,
			PhotoUploadPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
