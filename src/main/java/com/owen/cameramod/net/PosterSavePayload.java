/*
 * Decoded on the server, where sanitizePoster clamps style, photo id, title and subtitle before
 * applyToHeld writes them.
 */
package com.owen.cameramod.net;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.component.PosterData;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Client -> server: write a poster's metadata onto held poster item stacks. */
public record PosterSavePayload(PosterData data) implements class_8710 {
	public static final class_8710.class_9154<PosterSavePayload> ID = new class_8710.class_9154<>(CameraMod.id("poster_save"));
	/**
	 * The payload has a single field, so PosterData.PACKET_CODEC alone defines the wire format.
	 */
	public static final class_9139<ByteBuf, PosterSavePayload> CODEC = class_9139.method_56434(
			PosterData.PACKET_CODEC, PosterSavePayload::data,
			PosterSavePayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
