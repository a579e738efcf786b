/*
 * Takes a photo on the client in two steps: trigger() only marks a shot as pending after checking
 * for a player, a world and paper, and onFrameEnd() then reads the framebuffer, encodes a square
 * PNG, and sends it in chunks as PhotoUploadPayload. The PNG is held in AWAITING_ACK under a
 * random session UUID until onAck receives the server's photo id and passes the bytes to
 * PhotoClientCache. renderFlash draws a fading white overlay timed from flashStartMs. reset clears
 * all of this static state.
 */
package com.owen.cameramod.client;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.net.PhotoUploadPayload;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1011;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_332;
import net.minecraft.class_3417;

/**
 * 客户端拍照管线：在世界渲染结束时从帧缓冲截图，
 * 裁切压缩为 PNG 后分块上传到服务端。
 */
@Environment(EnvType.CLIENT)
public final class CameraCapture {

	/** 相片目标尺寸。 */
	private static final int TARGET_SIZE = 256;
	/** PNG 超出上传上限时的降级尺寸。 */
	private static final int FALLBACK_SIZE = 128;
	/**
	 * Bytes per upload payload; a PNG within MAX_TOTAL splits into at most 10 chunks.
	 */
	private static final int MAX_CHUNK = 30000;
	/**
	 * PNG size limit: above it the shot is re-encoded at FALLBACK_SIZE, and it is dropped with a
	 * failure message if still too large.
	 */
	private static final int MAX_TOTAL = 300000;
	private static final long FLASH_DURATION_MS = 350L;

	/**
	 * Set by trigger and consumed by the next onFrameEnd, so several triggers before one frame
	 * produce a single shot.
	 */
	private static boolean pending;
	/**
	 * When the last shot was sent; -1 means no flash is showing.
	 */
	private static long flashStartMs = -1L;
	/**
	 * PNG bytes per upload session; entries leave only through onAck or reset.
	 */
	private static final Map<UUID, byte[]> AWAITING_ACK = new HashMap<>();

	private CameraCapture() {
	}

	/** 非创造模式且未持有纸时给出提示并放弃拍摄。 */
	public static void trigger() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}
		if (!client.field_1724.method_31549().field_7477 && !hasPaper(client)) {
			client.field_1724.method_7353(class_2561.method_43471("cameramod.msg.no_paper"), true);
			return;
		}
		pending = true;
	}

	/**
	 * Scans every inventory slot for class_1802.field_8407; it only checks that the item is
	 * present and consumes nothing.
	 */
	private static boolean hasPaper(class_310 client) {
		class_1661 inventory = client.field_1724.method_31548();
		for (int i = 0; i < inventory.method_5439(); i++) {
			if (inventory.method_5438(i).method_31574(class_1802.field_8407)) {
				return true;
			}
		}
		return false;
	}

	/** 在 WorldRenderEvents.END 触发时调用：帧缓冲此时已是完整画面。 */
	public static void onFrameEnd() {
		if (!pending) {
			return;
		}
		// Cleared before any early return so a failed capture is not retried on the next frame.
		pending = false;
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			return;
		}
		byte[] png;
		try (class_1011 shot = class_318.method_1663(client.method_1522())) {
			png = encodeSquare(shot, TARGET_SIZE);
			// The screenshot stays open for the retry, so a 256 px PNG that comes out above 300000
			// bytes is re-encoded at 128 px from the same image.
			if (png.length > MAX_TOTAL) {
				png = encodeSquare(shot, FALLBACK_SIZE);
			}
		} catch (IOException e) {
			CameraMod.LOGGER.error("Failed to capture photo", e);
			client.field_1724.method_7353(class_2561.method_43471("cameramod.msg.photo_failed"), true);
			return;
		}
		if (png.length > MAX_TOTAL) {
			client.field_1724.method_7353(class_2561.method_43471("cameramod.msg.photo_failed"), true);
			return;
		}

		UUID session = UUID.randomUUID();
		// Cached before sending so that onAck can match the server's reply to these bytes.
		AWAITING_ACK.put(session, png);
		// Ceiling division, e.g. 65000 bytes gives (65000 + 29999) / 30000 = 3 chunks of 30000,
		// 30000 and 5000 bytes.
		int total = (png.length + MAX_CHUNK - 1) / MAX_CHUNK;
		for (int i = 0; i < total; i++) {
			int from = i * MAX_CHUNK;
			int to = Math.min(png.length, from + MAX_CHUNK);
			ClientPlayNetworking.send(new PhotoUploadPayload(session, i, total, Arrays.copyOfRange(png, from, to)));
		}

		flashStartMs = class_156.method_658();
		client.field_1724.method_5783(class_3417.field_15038, 1.0f, 1.6f);
		client.field_1724.method_7357().method_7906(ModItems.CAMERA, 30);
	}

	/** 服务端 ack：把缓存的 PNG 登记为真实的照片 id。 */
	public static void onAck(UUID sessionId, String photoId) {
		// Removing the entry means each session is registered once; unknown or repeated session
		// ids do nothing.
		byte[] png = AWAITING_ACK.remove(sessionId);
		if (png != null) {
			PhotoClientCache.put(photoId, png);
		}
	}

	public static void renderFlash(class_332 context) {
		if (flashStartMs < 0) {
			return;
		}
		long elapsed = class_156.method_658() - flashStartMs;
		if (elapsed >= FLASH_DURATION_MS) {
			flashStartMs = -1;
			return;
		}
		// Opacity falls linearly from 200: at 175 ms it is 200 * (1 - 0.5) = 100, placed in the
		// top byte over white.
		int alpha = (int) (200 * (1.0f - elapsed / (float) FLASH_DURATION_MS));
		context.method_25294(0, 0, context.method_51421(), context.method_51443(), (alpha << 24) | 0xFFFFFF);
	}

	public static void reset() {
		pending = false;
		flashStartMs = -1;
		AWAITING_ACK.clear();
	}

	/** 中心裁切成正方形后做盒式降采样，输出 PNG。 */
	private static byte[] encodeSquare(class_1011 source, int size) throws IOException {
		// Takes the largest centered square, e.g. a 1920x1080 shot gives crop 1080, offsetX 420
		// and offsetY 0.
		int crop = Math.min(source.method_4307(), source.method_4323());
		int offsetX = (source.method_4307() - crop) / 2;
		int offsetY = (source.method_4323() - crop) / 2;
		try (class_1011 target = new class_1011(class_1011.class_1012.field_4997, size, size, false)) {
			for (int ty = 0; ty < size; ty++) {
				// Each target row averages source rows from ty*crop/size up to (ty+1)*crop/size;
				// with crop 1080 and size 256, ty 0 covers rows 0-3 and ty 1 covers rows 4-7. The
				// long cast keeps the product from overflowing. The max keeps at least one sample
				// when crop is smaller than size, so samples is never zero.
				int sy0 = offsetY + (int) ((long) ty * crop / size);
				int sy1 = Math.max(sy0 + 1, offsetY + (int) ((long) (ty + 1) * crop / size));
				for (int tx = 0; tx < size; tx++) {
					int sx0 = offsetX + (int) ((long) tx * crop / size);
					int sx1 = Math.max(sx0 + 1, offsetX + (int) ((long) (tx + 1) * crop / size));
					long r = 0;
					long g = 0;
					long b = 0;
					int samples = (sx1 - sx0) * (sy1 - sy0);
					for (int sy = sy0; sy < sy1; sy++) {
						for (int sx = sx0; sx < sx1; sx++) {
							int color = source.method_4315(sx, sy);
							// Red is read from the low byte and blue from bits 16-23, and the
							// average is written back in the same layout with full alpha.
							r += color & 0xFF;
							g += (color >> 8) & 0xFF;
							b += (color >> 16) & 0xFF;
						}
					}
					int packed = 0xFF000000 | (int) (b / samples) << 16 | (int) (g / samples) << 8 | (int) (r / samples);
					target.method_4305(tx, ty, packed);
				}
			}
			return target.method_24036();
		}
	}
}
