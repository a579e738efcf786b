/*
 * Shows a stored newspaper as a read-only paper sheet, one page at a time. The constructor reads
 * the data from the stack once, and the screen never changes it. turnPage moves the page index,
 * and updateButtons enables the arrows from that index. Each frame, render draws the sheet,
 * masthead and issue line, then the current page's headline, optional photo and wrapped body from
 * top to bottom, moving down a single y position as it goes.
 */
package com.owen.cameramod.client.screen;

import com.owen.cameramod.client.PhotoClientCache;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class NewspaperReadScreen extends class_437 {
	private static final int PAPER_WIDTH = 240;
	private static final int INK = 0xFF2B2B26;
	private static final int FADED_INK = 0xFF6B685C;

	private final NewspaperData data;
	private int page;
	private class_4185 previousButton;
	private class_4185 nextButton;

	public NewspaperReadScreen(class_1799 stack) {
		super(class_2561.method_43471("cameramod.screen.newspaper"));
		// A stack without the component is shown as EMPTY_DRAFT.
		this.data = stack.method_57825(ModComponents.NEWSPAPER_DATA, NewspaperData.EMPTY_DRAFT);
	}

	@Override
	protected void method_25426() {
		// The arrows sit at the sheet's left and right edges, with the close button centred
		// between them.
		int paperLeft = (this.field_22789 - PAPER_WIDTH) / 2;
		previousButton = method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> turnPage(-1))
			.method_46434(paperLeft, this.field_22790 - 28, 20, 20)
			.method_46431());
		nextButton = method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> turnPage(1))
			.method_46434(paperLeft + PAPER_WIDTH - 20, this.field_22790 - 28, 20, 20)
			.method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
			.method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20)
			.method_46431());
		updateButtons();
	}

	private void turnPage(int direction) {
		// Clamps to the last page and then to 0, so with no pages the index stays 0.
		page = Math.max(0, Math.min(data.pages().size() - 1, page + direction));
		updateButtons();
	}

	private void updateButtons() {
		previousButton.field_22763 = page > 0;
		// With zero pages the test is page < -1, which is false, so both arrows are disabled.
		nextButton.field_22763 = page < data.pages().size() - 1;
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		super.method_25394(graphics, mouseX, mouseY, delta);
		int left = (this.field_22789 - PAPER_WIDTH) / 2;
		int top = 12;
		int bottom = this.field_22790 - 36;
		// Paper sheet with a slightly darker edge.
		graphics.method_25294(left, top, left + PAPER_WIDTH, bottom, 0xFFF3EEDD);
		graphics.method_25294(left + 2, top + 2, left + PAPER_WIDTH - 2, bottom - 2, 0xFFFBF7E8);

		int innerLeft = left + 10;
		int innerWidth = PAPER_WIDTH - 20;
		int y = top + 8;
		// A blank title falls back to a fixed masthead; each centred string starts half its
		// measured width left of the sheet's middle.
		String masthead = data.title().isBlank() ? "Newspaper" : data.title();
		graphics.method_51433(this.field_22793, masthead, left + PAPER_WIDTH / 2 - this.field_22793.method_1727(masthead) / 2, y, INK, false);
		y += 11;
		String issueLine = "Day " + data.day() + " \u2022 " + data.publisher() + " \u2022 " + (page + 1) + "/" + data.pages().size();
		graphics.method_51433(this.field_22793, issueLine, left + PAPER_WIDTH / 2 - this.field_22793.method_1727(issueLine) / 2, y, FADED_INK, false);
		y += 10;
		graphics.method_25294(innerLeft, y, innerLeft + innerWidth, y + 1, 0xFF9A9484);
		y += 6;

		// An empty page list draws only the header and stops here.
		if (page >= data.pages().size()) {
			return;
		}
		NewspaperData.Page current = data.pages().get(page);
		if (!current.headline().isBlank()) {
			graphics.method_51433(this.field_22793, current.headline(), left + PAPER_WIDTH / 2 - this.field_22793.method_1727(current.headline()) / 2, y, INK, false);
			y += 13;
		}
		if (current.photoId().isPresent()) {
			// The photo is at most 130 square and leaves 30 below it for body text; if that leaves
			// 20 or less, the photo is skipped.
			int photoSize = Math.min(130, bottom - y - 30);
			if (photoSize > 20) {
				int photoX = left + (PAPER_WIDTH - photoSize) / 2;
				PhotoClientCache.PhotoTexture texture = PhotoClientCache.getTexture(current.photoId().get());
				graphics.method_25294(photoX - 2, y - 2, photoX + photoSize + 2, y + photoSize + 2, 0xFFFFFFFF);
				// While no texture is available, a grey square fills the frame.
				if (texture != null) {
					graphics.method_25293(texture.textureId(), photoX, y, photoSize, photoSize, 0.0F, 0.0F, texture.width(), texture.height(), texture.width(), texture.height());
				} else {
					graphics.method_25294(photoX, y, photoX + photoSize, y + photoSize, 0xFF888888);
				}
				y += photoSize + 8;
			}
		}
		// Body text is wrapped to the sheet's inner width and drawn 9 apart, and lines that would
		// start below bottom - 12 are cut off.
		List<class_5481> lines = this.field_22793.method_1728(class_5348.method_29430(current.body()), innerWidth);
		for (class_5481 line : lines) {
			if (y > bottom - 12) {
				break;
			}
			graphics.method_51430(this.field_22793, line, innerLeft, y, INK, false);
			y += 9;
		}
	}
}
