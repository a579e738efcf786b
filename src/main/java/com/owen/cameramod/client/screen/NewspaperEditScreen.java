/*
 * Lets the player edit a multi-page newspaper stored on an item stack and send it to the server,
 * either as a draft or signed. The constructor copies the stack's pages into mutable PageDraft
 * objects and gathers the selectable photo ids. init builds the widgets, and loadPageIntoWidgets
 * shows the current page in them. Typed text reaches the drafts only through syncWidgetsToModel,
 * which page turns, resizing and saving call before they read or replace the widgets. save turns
 * the drafts into one NewspaperData, sends it in a single payload and closes the screen.
 */
package com.owen.cameramod.client.screen;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;
import com.owen.cameramod.net.ModNetworking;
import com.owen.cameramod.net.NewspaperSavePayload;

import java.util.ArrayList;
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
import net.minecraft.class_7529;

@Environment(EnvType.CLIENT)
public class NewspaperEditScreen extends class_437 {
	/**
	 * Mutable copy of one page during editing; a null photoId means the page has no photo, and
	 * save turns it back into an empty Optional.
	 */
	@Environment(EnvType.CLIENT)
	private static class PageDraft {
		String headline = "";
		String body = "";
		String photoId = null;

		PageDraft() {
		}

		PageDraft(NewspaperData.Page page) {
			this.headline = page.headline();
			this.body = page.body();
			this.photoId = page.photoId().orElse(null);
		}
	}

	/**
	 * Always holds at least one draft, so currentPage can index it without a check.
	 */
	private final List<PageDraft> pages = new ArrayList<>();
	/**
	 * Inventory photo ids plus every photo already placed on a page, so each page's photo has a
	 * position to show in the label.
	 */
	private final List<String> photoIds;
	private String title;
	/**
	 * Index into pages of the shown page, kept between 0 and pages.size() - 1 by changePage and
	 * deletePage.
	 */
	private int page;

	private class_342 titleField;
	private class_342 headlineField;
	private class_7529 bodyBox;
	private class_4185 previousButton;
	private class_4185 deletePageButton;
	private class_4185 photoButton;

	public NewspaperEditScreen(class_1799 stack) {
		super(class_2561.method_43471("cameramod.screen.newspaper.edit"));
		// A stack without the component opens as EMPTY_DRAFT.
		NewspaperData data = stack.method_57825(ModComponents.NEWSPAPER_DATA, NewspaperData.EMPTY_DRAFT);
		this.title = data.title();
		for (NewspaperData.Page dataPage : data.pages()) {
			pages.add(new PageDraft(dataPage));
		}
		// A newspaper with no pages still gets one blank page to edit.
		if (pages.isEmpty()) {
			pages.add(new PageDraft());
		}
		this.photoIds = PhotoPicker.collectInventoryPhotoIds();
		// Photos already on pages are appended after the inventory ones, so a page keeps its photo
		// even when that item is no longer carried.
		for (PageDraft draft : pages) {
			if (draft.photoId != null && !photoIds.contains(draft.photoId)) {
				photoIds.add(draft.photoId);
			}
		}
	}

	/**
	 * Centres a form up to 320 wide and keeps a margin of 10 on narrow screens; a screen 400 wide
	 * gives left 40 and width 320, and one 300 wide gives left 10 and width 280.
	 */
	private int formLeft() {
		return Math.max(10, this.field_22789 / 2 - 160);
	}

	private int formWidth() {
		return Math.min(320, this.field_22789 - 20);
	}

	@Override
	protected void method_25426() {
		int left = formLeft();
		int formWidth = formWidth();
		titleField = new class_342(this.field_22793, left, 26, formWidth - 110, 18, class_2561.method_43471("cameramod.screen.newspaper.title"));
		titleField.method_1880(ModNetworking.MAX_TITLE);
		titleField.method_1852(title);
		method_37063(titleField);
		headlineField = new class_342(this.field_22793, left, 60, formWidth, 18, class_2561.method_43471("cameramod.screen.newspaper.headline"));
		headlineField.method_1880(ModNetworking.MAX_HEADLINE);
		method_37063(headlineField);
		// The body box takes the height left after the fixed rows, but never less than 60; a
		// screen 240 high gives 65, which puts the page controls at 153 and the bottom buttons at
		// 216.
		int bodyHeight = Math.max(60, this.field_22790 - 175);
		bodyBox = new class_7529(this.field_22793, left, 84, formWidth, bodyHeight,
			class_2561.method_43471("cameramod.screen.newspaper.body.hint"), class_2561.method_43471("cameramod.screen.newspaper.body"));
		bodyBox.method_44402(ModNetworking.MAX_BODY);
		method_37063(bodyBox);

		int controlsY = 88 + bodyHeight;
		previousButton = method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> changePage(-1))
			.method_46434(left, controlsY, 20, 20)
			.method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> changePage(1))
			.method_46434(left + 24, controlsY, 20, 20)
			.method_46431());
		deletePageButton = method_37063(class_4185.method_46430(class_2561.method_43471("cameramod.screen.newspaper.delete_page"), button -> deletePage())
			.method_46434(left + 48, controlsY, 90, 20)
			.method_46431());
		photoButton = method_37063(class_4185.method_46430(photoLabel(), button -> cyclePhoto())
			.method_46434(left + formWidth - 110, controlsY, 110, 20)
			.method_46431());
		int bottomY = this.field_22790 - 24;
		method_37063(class_4185.method_46430(class_2561.method_43471("cameramod.screen.newspaper.save_draft"), button -> save(false))
			.method_46434(this.field_22789 / 2 - 155, bottomY, 100, 20)
			.method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43471("cameramod.screen.newspaper.sign"), button -> save(true))
			.method_46434(this.field_22789 / 2 - 50, bottomY, 100, 20)
			.method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419())
			.method_46434(this.field_22789 / 2 + 55, bottomY, 100, 20)
			.method_46431());

		// Fills the headline, body and photo label from the current draft and sets which page
		// buttons are enabled, so every widget above must already exist.
		loadPageIntoWidgets();
	}

	private PageDraft currentPage() {
		return pages.get(page);
	}

	/**
	 * Shows the photo's 1-based position in photoIds out of its size; the constructor adds each
	 * page's photo to photoIds, so the position is at least 1.
	 */
	private class_2561 photoLabel() {
		PageDraft draft = currentPage();
		if (draft.photoId == null) {
			return class_2561.method_43471("cameramod.screen.poster.photo.none");
		}
		return class_2561.method_43469("cameramod.screen.poster.photo", photoIds.indexOf(draft.photoId) + 1, photoIds.size());
	}

	private void cyclePhoto() {
		PageDraft draft = currentPage();
		if (photoIds.isEmpty()) {
			draft.photoId = null;
		} else {
			int index = draft.photoId == null ? -1 : photoIds.indexOf(draft.photoId);
			// Index -1 stands for no photo; with 3 ids the steps go -1, 0, 1, 2, and then (2 + 2)
			// % 4 - 1 gives -1 again.
			index = (index + 2) % (photoIds.size() + 1) - 1;
			draft.photoId = index < 0 ? null : photoIds.get(index);
		}
		photoButton.method_25355(photoLabel());
	}

	/**
	 * Copies the title and the current page's text out of the widgets; page changes and widget
	 * rebuilds must call it first, or typed text is lost.
	 */
	private void syncWidgetsToModel() {
		title = titleField.method_1882();
		PageDraft draft = currentPage();
		draft.headline = headlineField.method_1882();
		draft.body = bodyBox.method_44405();
	}

	private void loadPageIntoWidgets() {
		PageDraft draft = currentPage();
		headlineField.method_1852(draft.headline);
		bodyBox.method_44400(draft.body);
		photoButton.method_25355(photoLabel());
		// Previous is disabled on the first page and delete while only one page is left, matching
		// the guards in changePage and deletePage.
		previousButton.field_22763 = page > 0;
		deletePageButton.field_22763 = pages.size() > 1;
	}

	private void changePage(int direction) {
		// Runs before the range checks, so edits are stored even when the move is refused.
		syncWidgetsToModel();
		int target = page + direction;
		if (target < 0) {
			return;
		}
		// Moving past the last page appends a blank page, unless the list already holds MAX_PAGES,
		// in which case nothing changes.
		if (target >= pages.size()) {
			if (pages.size() >= ModNetworking.MAX_PAGES) {
				return;
			}
			pages.add(new PageDraft());
		}
		page = target;
		loadPageIntoWidgets();
	}

	private void deletePage() {
		if (pages.size() <= 1) {
			return;
		}
		pages.remove(page);
		// Keeps the index in range after removal: deleting index 2 of three pages leaves index 1;
		// otherwise the following page moves into the same index.
		page = Math.min(page, pages.size() - 1);
		loadPageIntoWidgets();
	}

	private void save(boolean sign) {
		syncWidgetsToModel();
		List<NewspaperData.Page> dataPages = new ArrayList<>();
		for (PageDraft draft : pages) {
			dataPages.add(new NewspaperData.Page(draft.headline, draft.body, Optional.ofNullable(draft.photoId)));
		}
		// Only the title and pages come from the form; the remaining fields are sent as an empty
		// string, 0L and false, and the sign flag travels beside the data in the payload.
		NewspaperData data = new NewspaperData(title, "", 0L, false, dataPages);
		ClientPlayNetworking.send(new NewspaperSavePayload(data, sign));
		method_25419();
	}

	@Override
	public void method_25410(class_310 client, int width, int height) {
		// Resizing rebuilds the widgets through init, which refills them from title and the
		// drafts, so the live text is copied back first.
		syncWidgetsToModel();
		super.method_25410(client, width, height);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		super.method_25394(graphics, mouseX, mouseY, delta);
		int left = formLeft();
		graphics.method_27534(this.field_22793, method_25440(), this.field_22789 / 2, 8, 0xFFFFFF);
		// The page counter shows the 1-based page, the page count and the page limit beside the
		// title field.
		graphics.method_27535(this.field_22793, class_2561.method_43469("cameramod.screen.newspaper.page_label", page + 1, pages.size(), ModNetworking.MAX_PAGES),
			left + formWidth() - 105, 31, 0xA0A0A0);
		graphics.method_27535(this.field_22793, class_2561.method_43471("cameramod.screen.newspaper.headline"), left, 50, 0xA0A0A0);
	}
}
