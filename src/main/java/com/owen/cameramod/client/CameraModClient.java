/*
 * Client entry point that connects the capture pipeline and photo cache to the game. It registers
 * receivers for photo data and upload acks and built-in renderers for photo and poster items. It
 * fills the item classes' static hooks with lambdas that start a capture or open a screen for a
 * stack, drives CameraCapture from render events, and clears client state on disconnect.
 */
package com.owen.cameramod.client;

import com.owen.cameramod.client.render.PhotoItemRenderer;
import com.owen.cameramod.client.render.PosterItemRenderer;
import com.owen.cameramod.client.screen.NewspaperEditScreen;
import com.owen.cameramod.client.screen.NewspaperReadScreen;
import com.owen.cameramod.client.screen.PhotoViewScreen;
import com.owen.cameramod.client.screen.PosterEditScreen;
import com.owen.cameramod.item.CameraItem;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.item.NewspaperItem;
import com.owen.cameramod.item.PhotoItem;
import com.owen.cameramod.item.PosterItem;
import com.owen.cameramod.net.PhotoAckPayload;
import com.owen.cameramod.net.PhotoResponsePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class CameraModClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Photo data from the server goes straight to the cache, whose put ignores ids that are
		// already cached or invalid.
		ClientPlayNetworking.registerGlobalReceiver(PhotoResponsePayload.ID, (payload, context) ->
				PhotoClientCache.put(payload.photoId(), payload.data()));
		ClientPlayNetworking.registerGlobalReceiver(PhotoAckPayload.ID, (payload, context) ->
				CameraCapture.onAck(payload.sessionId(), payload.photoId()));

		BuiltinItemRendererRegistry.INSTANCE.register(ModItems.PHOTO, new PhotoItemRenderer());
		BuiltinItemRendererRegistry.INSTANCE.register(ModItems.POSTER, new PosterItemRenderer());

		CameraItem.clientCaptureHook = CameraCapture::trigger;
		// Each opener builds a new screen from the given item stack and sets it as the current
		// screen.
		PhotoItem.clientViewOpener = stack -> class_310.method_1551().method_1507(new PhotoViewScreen(stack));
		PosterItem.clientEditOpener = stack -> class_310.method_1551().method_1507(new PosterEditScreen(stack));
		NewspaperItem.clientReadOpener = stack -> class_310.method_1551().method_1507(new NewspaperReadScreen(stack));
		NewspaperItem.clientEditOpener = stack -> class_310.method_1551().method_1507(new NewspaperEditScreen(stack));

		// Capture is deferred to the end of world rendering, when the framebuffer holds the
		// finished frame; the flash is redrawn on the HUD every frame.
		WorldRenderEvents.END.register(context -> CameraCapture.onFrameEnd());
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> CameraCapture.renderFlash(drawContext));

		// Releases textures and forgets pending uploads, so photos are requested again on the next
		// connection.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			PhotoClientCache.clear();
			CameraCapture.reset();
		});
	}
}
