/*
 * Registers the payload types for both network directions, then installs the server-side
 * receivers. Photo upload chunks go straight to PhotoUploadManager.onChunk. Photo requests are
 * answered from PhotoStorage. Poster and newspaper saves are first passed through the sanitize
 * helpers and only then written, through applyToHeld, onto a matching item in one of the player's
 * hands. The sanitize helpers share the MAX_* limits and the photo id pattern, and isValidPhotoId
 * is public so that other code can apply the same id rule.
 */
package com.owen.cameramod.net;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;
import com.owen.cameramod.component.PosterData;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.item.NewspaperItem;
import com.owen.cameramod.server.PhotoStorage;
import com.owen.cameramod.server.PhotoUploadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Common networking: registers payload types for both directions and the
 * server-side receivers. Data sent by a client is sanitised before it is
 * written to an item.
 */
public final class ModNetworking {
	/**
	 * Upper bounds used by truncate and the page loop; text that is too long is cut to the limit,
	 * never rejected.
	 */
	public static final int MAX_TITLE = 48;
	public static final int MAX_SUBTITLE = 64;
	public static final int MAX_HEADLINE = 48;
	public static final int MAX_BODY = 1200;
	public static final int MAX_PAGES = 12;

	/**
	 * Accepts 1 to 64 characters, each a lowercase hex digit or a hyphen; uppercase letters and
	 * the empty string fail.
	 */
	private static final Pattern PHOTO_ID_PATTERN = Pattern.compile("[a-f0-9\\-]{1,64}");

	private ModNetworking() {
	}

	public static void register() {
		// Client -> server
		PayloadTypeRegistry.playC2S().register(PhotoUploadPayload.ID, PhotoUploadPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(PhotoRequestPayload.ID, PhotoRequestPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(PosterSavePayload.ID, PosterSavePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(NewspaperSavePayload.ID, NewspaperSavePayload.CODEC);

		// Server -> client
		PayloadTypeRegistry.playS2C().register(PhotoResponsePayload.ID, PhotoResponsePayload.CODEC);
		PayloadTypeRegistry.playS2C().register(PhotoAckPayload.ID, PhotoAckPayload.CODEC);

		// Chunks are forwarded unchanged, together with the sending player.
		ServerPlayNetworking.registerGlobalReceiver(PhotoUploadPayload.ID,
				(payload, context) -> PhotoUploadManager.onChunk(context.player(), payload));

		ServerPlayNetworking.registerGlobalReceiver(PhotoRequestPayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			byte[] data = PhotoStorage.load(player.method_5682(), payload.photoId());
			// When load returns null, the client gets no reply at all.
			if (data != null) {
				ServerPlayNetworking.send(player, new PhotoResponsePayload(payload.photoId(), data));
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(PosterSavePayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			// Sanitising happens before applyToHeld so that only bounded values ever reach the
			// stack.
			PosterData data = sanitizePoster(payload.data());
			boolean applied = applyToHeld(player, ModItems.POSTER,
					stack -> stack.method_57379(ModComponents.POSTER_DATA, data));
			if (applied) {
				player.method_37908().method_8396(null, player.method_24515(), class_3417.field_17481,
						class_3419.field_15248, 0.8F, 1.0F);
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(NewspaperSavePayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			NewspaperData sanitized = sanitizeNewspaper(payload.data(), payload.sign(), player);
			// applyToHeld returns true for any held newspaper, even when the signed check below
			// leaves it unchanged.
			boolean applied = applyToHeld(player, ModItems.NEWSPAPER, stack -> {
				if (!NewspaperItem.isSigned(stack)) { // never overwrite a signed paper
					stack.method_57379(ModComponents.NEWSPAPER_DATA, sanitized);
				}
			});
			if (applied) {
				player.method_37908().method_8396(null, player.method_24515(), class_3417.field_17481,
						class_3419.field_15248, 0.8F, 1.0F);
			}
		});
	}

	/**
	 * Hands are tried in class_1268.values() order and only the first one holding item is edited;
	 * the result is false when neither hand matches, so callers can skip their follow-up.
	 */
	private static boolean applyToHeld(class_3222 player, class_1792 item, Consumer<class_1799> edit) {
		for (class_1268 hand : class_1268.values()) {
			class_1799 held = player.method_5998(hand);
			if (!held.method_31574(item)) {
				continue;
			}
			// A held count of 5 goes to the else branch: method_7971(1) leaves 4 in the hand, and
			// the edited single is handed to the player's inventory via method_7398.
			if (held.method_7947() <= 1) {
				edit.accept(held);
			} else {
				// Edit a single item split off from the stack and give it back to the player.
				class_1799 single = held.method_7971(1);
				edit.accept(single);
				player.method_31548().method_7398(single);
			}
			return true;
		}
		return false;
	}

	/**
	 * A null id is rejected here instead of reaching the matcher.
	 */
	public static boolean isValidPhotoId(String id) {
		return id != null && PHOTO_ID_PATTERN.matcher(id).matches();
	}

	/**
	 * An invalid id becomes empty rather than failing the whole payload, so the other fields are
	 * still saved.
	 */
	private static Optional<String> sanitizePhotoId(Optional<String> id) {
		return id.filter(ModNetworking::isValidPhotoId);
	}

	/**
	 * Null becomes "" and a 50-character title with max 48 keeps its first 48 characters.
	 */
	private static String truncate(String s, int max) {
		if (s == null) {
			return "";
		}
		return s.length() <= max ? s : s.substring(0, max);
	}

	private static PosterData sanitizePoster(PosterData data) {
		// A missing style falls back to PLAIN.
		return new PosterData(
				data.style() == null ? PosterData.Style.PLAIN : data.style(),
				sanitizePhotoId(data.photoId()),
				truncate(data.title(), MAX_TITLE),
				truncate(data.subtitle(), MAX_SUBTITLE));
	}

	private static NewspaperData sanitizeNewspaper(NewspaperData data, boolean sign, class_3222 player) {
		List<NewspaperData.Page> pages = new ArrayList<>();
		for (NewspaperData.Page page : data.pages()) {
			// Pages after the twelfth are dropped silently.
			if (pages.size() >= MAX_PAGES) {
				break;
			}
			pages.add(new NewspaperData.Page(
					truncate(page.headline(), MAX_HEADLINE),
					truncate(page.body(), MAX_BODY),
					sanitizePhotoId(page.photoId())));
		}
		// Guarantees that at least one page is present, even when the client sent none.
		if (pages.isEmpty()) {
			pages.add(new NewspaperData.Page("", "", Optional.empty()));
		}
		String title = truncate(data.title(), MAX_TITLE);
		// A signed paper always gets a non-blank title.
		if (sign && title.isBlank()) {
			title = "Newspaper";
		}
		// Publication day and author are set by the server, not taken from the client.
		long day = player.method_37908().method_8532() / 24000L + 1L;

		// With sign false, author is "" and day is 0; for a method_8532 value of 50000, day is
		// 50000 / 24000 + 1 = 3, and values 0 to 23999 give 1.
		return new NewspaperData(
				title,
				sign ? player.method_7334().getName() : "",
				sign ? day : 0L,
				sign,
				pages);
	}
}
