/*
 * Maps photo ids to textures decoded from PNG bytes and requests missing ones from the server.
 * getTexture returns null until put, called from a server response or a capture ack, decodes and
 * registers the texture. REQUESTED limits each id to one request until clear releases every
 * texture and empties both collections.
 */
package com.owen.cameramod.client;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.net.ModNetworking;
import com.owen.cameramod.net.PhotoRequestPayload;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * 客户端相片缓存：照片 id -> 已注册的纹理。
 * 断开连接时清空。
 */
@Environment(EnvType.CLIENT)
public final class PhotoClientCache {

	/** 加载中占位图。 */
	public static final class_2960 LOADING_TEXTURE = CameraMod.id("textures/misc/photo_loading.png");

	@Environment(EnvType.CLIENT)
	public record PhotoTexture(class_2960 textureId, int width, int height) {
	}

	/**
	 * Holds only photos that decoded; a failed decode leaves the id absent.
	 */
	private static final Map<String, PhotoTexture> TEXTURES = new HashMap<>();
	/**
	 * An id stays here even if no answer or an unreadable answer comes back, so it is not
	 * requested again until clear.
	 */
	private static final Set<String> REQUESTED = new HashSet<>();

	private PhotoClientCache() {
	}

	/**
	 * 返回纹理；未缓存时返回 null，并向服务端请求，每个 id 只发一次。
	 */
	public static PhotoTexture getTexture(String photoId) {
		PhotoTexture texture = TEXTURES.get(photoId);
		if (texture != null) {
			return texture;
		}
		if (ModNetworking.isValidPhotoId(photoId)
				&& class_310.method_1551().method_1562() != null
				&& REQUESTED.add(photoId)) {
			ClientPlayNetworking.send(new PhotoRequestPayload(photoId));
		}
		return null;
	}

	public static void put(String photoId, byte[] png) {
		// The first registration wins; a second put for the same id, such as a response after a
		// capture ack, is ignored.
		if (TEXTURES.containsKey(photoId) || !ModNetworking.isValidPhotoId(photoId)) {
			return;
		}
		try {
			class_1011 image = class_1011.method_4309(new ByteArrayInputStream(png));
			class_2960 textureId = CameraMod.id("photo/" + photoId);
			class_310.method_1551().method_1531().method_4616(textureId, new class_1043(image));
			TEXTURES.put(photoId, new PhotoTexture(textureId, image.method_4307(), image.method_4323()));
		} catch (IOException e) {
			CameraMod.LOGGER.warn("Received unreadable photo {}", photoId, e);
		}
	}

	public static void clear() {
		class_1060 textureManager = class_310.method_1551().method_1531();
		for (PhotoTexture texture : TEXTURES.values()) {
			// Each registered texture is released from the texture manager before the maps are
			// emptied.
			textureManager.method_4615(texture.textureId());
		}
		TEXTURES.clear();
		REQUESTED.clear();
	}

}
