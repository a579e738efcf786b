package com.owen.cameramod.server;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.net.ModNetworking;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Stores photo PNGs as one file each in the world's {@code cameramod_photos}
 * directory, with a small in-memory cache of recently used photos.
 */
public final class PhotoStorage {

	private static final int CACHE_SIZE = 64;
	/**
	 * Access-ordered LinkedHashMap: get() refreshes an entry, and the 65th insert evicts the least
	 * recently used photo. Not synchronized.
	 */
	private static final Map<String, byte[]> CACHE =
			new LinkedHashMap<>(32, 0.75f, true) {
				@Override
				protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
					return size() > CACHE_SIZE;
				}
			};

	private PhotoStorage() {}

	public static Path directory(MinecraftServer server) throws IOException {
		// Resolved under the world's root save folder and created on demand, so the first save
		// works on a new world.
		Path dir = server.method_27050(class_5218.field_24188).resolve("cameramod_photos");
		Files.createDirectories(dir);
		return dir;
	}

	/** Persists uploaded PNG bytes and returns the generated photo id. */
	public static String save(MinecraftServer server, byte[] png) throws IOException {
		String id = UUID.randomUUID().toString();
		Files.write(directory(server).resolve(id + ".png"), png);
		// Caches the caller's array directly, so later changes to it show in the cache.
		CACHE.put(id, png);
		return id;
	}

	/**
	 * Returns the PNG bytes for a photo id, reading from disk (cached). Returns
	 * {@code null} for invalid ids, missing files or read errors.
	 */
	public static byte[] load(MinecraftServer server, String id) {
		// Id is checked before being used as a file name.
		if (!ModNetworking.isValidPhotoId(id)) return null;
		byte[] cached = CACHE.get(id);
		if (cached != null) return cached;
		try {
			Path file = directory(server).resolve(id + ".png");
			// A missing file returns null without caching, so a later save with that id is still
			// found.
			if (!Files.isRegularFile(file)) return null;
			byte[] bytes = Files.readAllBytes(file);
			CACHE.put(id, bytes);
			return bytes;
		} catch (IOException e) {
			CameraMod.LOGGER.warn("Failed to load photo {}", id, e);
			return null;
		}
	}
}
