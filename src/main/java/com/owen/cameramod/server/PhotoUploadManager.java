package com.owen.cameramod.server;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PhotoData;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.net.PhotoAckPayload;
import com.owen.cameramod.net.PhotoUploadPayload;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Reassembles chunked photo uploads on the server and turns them into Photo
 * items in the player's inventory. The PNG bytes are stored in the photo
 * folder and referenced by id.
 */
public final class PhotoUploadManager {

	// Upload limits: bytes per chunk, chunks per photo and total bytes per photo.
	private static final int MAX_CHUNK = 30_000;
	/**
	 * 12 chunks of at most 30,000 bytes allows 360,000, so the 300,000 total is checked separately
	 * after reassembly.
	 */
	private static final int MAX_CHUNKS = 12;
	private static final int MAX_TOTAL = 300_000;
	/** PNG file signature - reject anything that isn't even pretending to be a PNG. */
	private static final byte[] PNG_MAGIC = {
			(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A };

	private static final class Session {
		final UUID id;
		final byte[][] chunks;
		int received;

		Session(UUID id, int total) {
			this.id = id;
			this.chunks = new byte[total][];
		}
	}

	/**
	 * One in-progress upload per player UUID; a new session id or chunk count replaces the old
	 * one.
	 */
	private static final Map<UUID, Session> SESSIONS = new HashMap<>();

	private PhotoUploadManager() {}

	public static void onChunk(class_3222 player, PhotoUploadPayload payload) {
		// Only a player actually holding a camera may spend paper on photo items.
		if (!player.method_6047().method_31574(ModItems.CAMERA) && !player.method_6079().method_31574(ModItems.CAMERA)) {
			return;
		}
		// Out-of-range input drops the player's whole session, not just this chunk.
		if (payload.total() < 1 || payload.total() > MAX_CHUNKS
				|| payload.index() < 0 || payload.index() >= payload.total()
				|| payload.data().length > MAX_CHUNK) {
			SESSIONS.remove(player.method_5667());
			return;
		}

		Session session = SESSIONS.get(player.method_5667());
		if (session == null || !session.id.equals(payload.sessionId())
				|| session.chunks.length != payload.total()) {
			session = new Session(payload.sessionId(), payload.total());
			SESSIONS.put(player.method_5667(), session);
		}
		// Re-sent chunks overwrite the data without being counted twice, so received reaches the
		// total only when every slot is filled.
		if (session.chunks[payload.index()] == null) session.received++;
		session.chunks[payload.index()] = payload.data();

		if (session.received < session.chunks.length) return;
		// Removed before validation, so a rejected upload has to restart from scratch.
		SESSIONS.remove(player.method_5667());

		// Reassemble + bound the total size.
		int total = 0;
		for (byte[] chunk : session.chunks) total += chunk.length;
		// Also ensures isPng can read all eight signature bytes without going out of bounds.
		if (total < PNG_MAGIC.length || total > MAX_TOTAL) return;
		byte[] png = new byte[total];
		int offset = 0;
		for (byte[] chunk : session.chunks) {
			System.arraycopy(chunk, 0, png, offset, chunk.length);
			offset += chunk.length;
		}
		if (!isPng(png)) return;

		// Creative players don't need paper.
		if (!player.method_7337() && !consumePaper(player)) {
			player.method_7353(class_2561.method_43471("cameramod.msg.no_paper"), true);
			return;
		}

		String photoId;
		try {
			photoId = PhotoStorage.save(player.method_5682(), png);
		} catch (IOException e) {
			CameraMod.LOGGER.error("Failed to save photo for {}", player.method_5477().getString(), e);
			// The paper taken above is given back, as no photo is made.
			if (!player.method_7337()) player.method_31548().method_7398(new class_1799(class_1802.field_8407));
			player.method_7353(class_2561.method_43471("cameramod.msg.photo_failed"), true);
			return;
		}

		// The day is from the player's current dimension, while news uses the overworld day.
		long day = player.method_37908().method_8532() / 24000L + 1;
		class_1799 photo = new class_1799(ModItems.PHOTO);
		photo.method_57379(ModComponents.PHOTO_DATA, new PhotoData(photoId, player.method_7334().getName(), day));
		player.method_31548().method_7398(photo);

		// Tell the client the id of its new photo.
		ServerPlayNetworking.send(player, new PhotoAckPayload(session.id, photoId));

		// 20 ticks, a one-second camera cooldown.
		player.method_7357().method_7906(ModItems.CAMERA, 20);

		// A camera-click sound at the player's position, audible to everyone nearby.
		player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14667,
				class_3419.field_15248, 0.8f, 1.4f);

		player.method_7353(class_2561.method_43471("cameramod.msg.photo_developed"), true);
	}

	private static boolean isPng(byte[] data) {
		for (int i = 0; i < PNG_MAGIC.length; i++) {
			if (data[i] != PNG_MAGIC[i]) return false;
		}
		return true;
	}

	private static boolean consumePaper(class_3222 player) {
		// Takes one paper from the first matching slot in inventory order.
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			if (stack.method_31574(class_1802.field_8407)) {
				stack.method_7934(1);
				return true;
			}
		}
		return false;
	}
}
