/*
 * Edits a poster item's style, photo, title and subtitle and sends the result to the server in one
 * payload. The constructor loads the stack's poster data and the selectable photo ids. Buttons
 * change style and photoIndex directly, while syncModel copies the text fields into title and
 * subtitle. Each frame, render draws the labels and a live preview that places the photo and text
 * by the style's PosterLayout, using PosterItemRenderer's scaling and wrapping.
 */
package com.owen.cameramod.client.screen;

import com.owen.cameramod.client.PhotoClientCache;
import com.owen.cameramod.client.render.PosterItemRenderer;
import com.owen.cameramod.client.render.PosterLayout;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PosterData;
import com.owen.cameramod.net.ModNetworking;
import com.owen.cameramod.net.PosterSavePayload;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class PosterEditScreen extends class_437 {
	/**
	 * Selectable photo ids; photoIndex points into this list, and -1 means no photo.
	 */
	private final List<String> photoIds;
	private PosterData.Style style;
	private int photoIndex;
	private String title;
	private String subtitle;

	private class_342 titleField;
	private class_342 subtitleField;

	public PosterEditScreen(class_1799 stack) {
		super(class_2561.method_43471("cameramod.screen.poster"));
		PosterData data = stack.method_57825(ModComponents.POSTER_DATA, PosterData.DEFAULT);
		this.photoIds = PhotoPicker.collectInventoryPhotoIds();
		// Keep the poster's current photo selectable, even one not in the inventory.
		data.photoId().ifPresent(id -> {
			if (!photoIds.contains(id)) {
				// Inserted first, so the indexOf below finds it at 0.
				photoIds.add(0, id);
			}
		});
		this.style = data.style();
		// A poster without a photo starts at -1.
		this.photoIndex = data.photoId().map(photoIds::indexOf).orElse(-1);
		this.title = data.title();
		this.subtitle = data.subtitle();
	}

	private int formLeft() {
		// The form column starts 165 left of the centre, and the preview starts 20 right of it.
		return this.field_22789 / 2 - 165;
	}

	@Override
	protected void method_25426() {
		int left = formLeft();
		titleField = new class_342(this.field_22793, left, 52, 150, 20, class_2561.method_43471("cameramod.screen.poster.title"));
		titleField.method_1880(ModNetworking.MAX_TITLE);
		titleField.method_1852(title);
		method_37063(titleField);

		subtitleField = new class_342(this.field_22793, left, 92, 150, 20, class_2561.method_43471("cameramod.screen.poster.subtitle"));
		subtitleField.method_1880(ModNetworking.MAX_SUBTITLE);
		subtitleField.method_1852(subtitle);
		method_37063(subtitleField);

		method_37063(class_4185.method_46430(styleLabel(), button -> {
			style = style.next();
			button.method_25355(styleLabel());
		}).method_46434(left, 122, 150, 20).method_46431());

		method_37063(class_4185.method_46430(photoLabel(), button -> {
			// Cycles none, then each index, then none again; with 2 ids the values go -1, 0, 1,
			// -1, and with no ids it stays -1.
			photoIndex = photoIds.isEmpty() ? -1 : (photoIndex + 2) % (photoIds.size() + 1) - 1;
			button.method_25355(photoLabel());
		}).method_46434(left, 147, 150, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43471("cameramod.screen.save"), button -> save())
			.method_46434(this.field_22789 / 2 - 105, this.field_22790 - 28, 100, 20)
			.method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419())
			.method_46434(this.field_22789 / 2 + 5, this.field_22790 - 28, 100, 20)
			.method_46431());
	}

	private class_2561 styleLabel() {
		// The translation key is "cameramod.style." followed by the style's own string name.
		return class_2561.method_43469("cameramod.screen.poster.style", class_2561.method_43471("cameramod.style." + style.method_15434()));
	}

	private class_2561 photoLabel() {
		// Any index outside photoIds reads as no photo.
		if (photoIndex < 0 || photoIndex >= photoIds.size()) {
			return class_2561.method_43471("cameramod.screen.poster.photo.none");
		}
		return class_2561.method_43469("cameramod.screen.poster.photo", photoIndex + 1, photoIds.size());
	}

	private void syncModel() {
		title = titleField.method_1882();
		subtitle = subtitleField.method_1882();
	}

	private void save() {
		syncModel();
		// The same bounds check turns photoIndex into the id or an empty Optional.
		Optional<String> photoId = photoIndex >= 0 && photoIndex < photoIds.size() ? Optional.of(photoIds.get(photoIndex)) : Optional.empty();
		ClientPlayNetworking.send(new PosterSavePayload(new PosterData(style, photoId, title, subtitle)));
		method_25419();
	}

	@Override
	public void method_25410(class_310 client, int width, int height) {
		// Resizing rebuilds the fields through init, which refills them from title and subtitle,
		// so the typed text is stored first.
		syncModel();
		super.method_25410(client, width, height);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		super.method_25394(graphics, mouseX, mouseY, delta);
		int left = formLeft();
		graphics.method_27534(this.field_22793, method_25440(), this.field_22789 / 2, 15, 0xFFFFFF);
		graphics.method_27535(this.field_22793, class_2561.method_43471("cameramod.screen.poster.title"), left, 41, 0xA0A0A0);
		graphics.method_27535(this.field_22793, class_2561.method_43471("cameramod.screen.poster.subtitle"), left, 81, 0xA0A0A0);
		renderPreview(graphics);
	}

	private void renderPreview(class_332 graphics) {
		// Reading the fields every frame lets the preview follow typing before anything is saved.
		syncModel();
		// The preview side is at most 150 and shrinks on short screens; the layout's fractions are
		// multiplied by it.
		int size = Math.min(150, this.field_22790 - 80);
		int x = this.field_22789 / 2 + 20;
		int y = 45;
		PosterLayout layout = PosterLayout.of(style);
		// The style's background is drawn as one 128 by 128 image stretched over the preview
		// square.
		graphics.method_25293(layout.texture(), x, y, size, size, 0.0F, 0.0F, 128, 128, 128, 128);

		if (photoIndex >= 0 && photoIndex < photoIds.size()) {
			// Photo corners are fractions of the poster side, so a photoX0 of 0.25 on a preview
			// 150 wide lands 37 pixels in.
			int px0 = x + (int) (layout.photoX0() * size);
			int py0 = y + (int) (layout.photoY0() * size);
			int px1 = x + (int) (layout.photoX1() * size);
			int py1 = y + (int) (layout.photoY1() * size);
			PhotoClientCache.PhotoTexture texture = PhotoClientCache.getTexture(photoIds.get(photoIndex));
			if (texture != null) {
				graphics.method_25293(texture.textureId(), px0, py0, px1 - px0, py1 - py0, 0.0F, 0.0F, texture.width(), texture.height(), texture.width(), texture.height());
			} else {
				graphics.method_25294(px0, py0, px1, py1, 0xFF999999);
			}
		}
		if (!title.isBlank()) {
			float width = this.field_22793.method_1727(title);
			// Title scale is capped at the item renderer's TITLE_SCALE and shrinks so the title fits
			// titleMaxWidth; width is at least 1 to avoid division by zero.
			float worldScale = Math.min(PosterItemRenderer.TITLE_SCALE, layout.titleMaxWidth() / Math.max(width, 1.0F));
			// The scale is per poster side, so multiplying it by size gives the preview's pixels
			// per font unit.
			drawPosterText(graphics, class_2561.method_43470(title).method_30937(), width, x + size / 2.0F, y + layout.titleY() * size, worldScale * size, layout.titleColor());
		}
		if (!subtitle.isBlank()) {
			PosterItemRenderer.WrappedText wrapped = PosterItemRenderer.wrapSubtitle(this.field_22793, subtitle, layout.subtitleMaxWidth());
			// Each subtitle line sits 10 font units below the one before, scaled by
			// wrapped.scale() and the preview size.
			float lineHeight = 10.0F * wrapped.scale() * size;
			for (int i = 0; i < wrapped.lines().size(); i++) {
				class_5481 line = wrapped.lines().get(i);
				drawPosterText(graphics, line, this.field_22793.method_30880(line), x + size / 2.0F, y + layout.subtitleY() * size + i * lineHeight, wrapped.scale() * size, layout.subtitleColor());
			}
		}
	}

	/**
	 * Draws one line centred on centerX with its top at topY at the given scale; the push and pop
	 * keep the translation and scale from reaching later drawing.
	 */
	private void drawPosterText(class_332 graphics, class_5481 line, float lineWidth, float centerX, float topY, float matrixScale, int color) {
		graphics.method_51448().method_22903();
		graphics.method_51448().method_46416(centerX, topY, 0.0F);
		graphics.method_51448().method_22905(matrixScale, matrixScale, 1.0F);
		// Starting at minus half the unscaled width centres the line once the scale is applied.
		graphics.method_51430(this.field_22793, line, (int) (-lineWidth / 2.0F), 0, color, false);
		graphics.method_51448().method_22909();
	}
}
