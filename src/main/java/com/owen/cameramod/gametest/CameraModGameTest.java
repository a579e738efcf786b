/*
 * Runs three in-game checks against a live server world: photo bytes survive storage, publishing
 * turns the news log into a signed newspaper and advances the log, and the cloning recipe matches
 * and crafts. Each test throws the game-test exception at the first failed check and reports
 * success only at its end, so a test that throws never reaches the success call.
 */
package com.owen.cameramod.gametest;

import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.NewspaperData;
import com.owen.cameramod.component.PhotoData;
import com.owen.cameramod.item.ModItems;
import com.owen.cameramod.recipe.PhotoCloningRecipe;
import com.owen.cameramod.server.NewsLog;
import com.owen.cameramod.server.NewspaperGenerator;
import com.owen.cameramod.server.PhotoStorage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.gametest.v1.FabricGameTest;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4512;
import net.minecraft.class_4516;
import net.minecraft.class_6302;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

/**
 * In-game smoke tests.
 */
public class CameraModGameTest implements FabricGameTest {
	/** Photo PNGs survive a save/load round trip. */
	@class_6302(method_35936 = FabricGameTest.EMPTY_STRUCTURE)
	public void photoStorageRoundTrip(class_4516 helper) {
		MinecraftServer server = helper.method_35943().method_8503();
		byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3, 4};

		try {
			String id = PhotoStorage.save(server, png);
			byte[] loaded = PhotoStorage.load(server, id);

			// Arrays.equals compares the length and every byte, so a load that comes back
			// truncated or padded also fails.
			if (!Arrays.equals(png, loaded)) {
				throw new class_4512("Loaded photo bytes do not match saved bytes");
			}
		} catch (IOException exception) {
			throw new class_4512("Photo storage failed: " + exception.getMessage());
		}

		helper.method_36036();
	}

	/**
	 * Publishing builds a signed newspaper from the News Log and resets
	 * the log.
	 */
	@class_6302(method_35936 = FabricGameTest.EMPTY_STRUCTURE)
	public void newspaperGeneration(class_4516 helper) {
		MinecraftServer server = helper.method_35943().method_8503();
		NewsLog log = NewsLog.get(server);
		// The log is read from the server, so the checks compare against the issue number seen
		// before publishing rather than a fixed value.
		int issueBefore = log.issueNumber();
		log.add(1L, "golf", "Steve wins the Sunday Open");
		log.add(2L, "deaths", "Alex was slain by a zombie");

		class_1799 issue = NewspaperGenerator.publish(server, "Test Times");
		NewspaperData data = issue.method_57824(ModComponents.NEWSPAPER_DATA);

		if (data == null || !data.signed()) {
			throw new class_4512("Published newspaper is missing signed data");
		}

		// Headlines are checked by prefix, so a section may carry extra text after these words.
		boolean hasGolf = data.pages().stream().anyMatch(page -> page.headline().startsWith("Golf Report"));
		boolean hasDeaths = data.pages().stream().anyMatch(page -> page.headline().startsWith("Obituaries"));

		if (!hasGolf || !hasDeaths) {
			throw new class_4512("Newspaper is missing expected sections: " + data.pages());
		}

		// Publishing must both advance the issue number by exactly one and leave no entries
		// behind.
		if (log.issueNumber() != issueBefore + 1 || !log.entries().isEmpty()) {
			throw new class_4512("News log was not reset after publishing");
		}

		helper.method_36036();
	}

	/** A photo plus two papers make 3 prints of the same photo. */
	@class_6302(method_35936 = FabricGameTest.EMPTY_STRUCTURE)
	public void photoCloningRecipe(class_4516 helper) {
		class_1799 photo = new class_1799(ModItems.PHOTO);
		photo.method_57379(ModComponents.PHOTO_DATA, new PhotoData("00000000-0000-0000-0000-000000000000", "Steve", 1L));
		// A 2 by 2 grid holding the photo, two paper and one empty stack.
		class_9694 input = class_9694.method_59986(2, 2, List.of(photo, new class_1799(class_1802.field_8407), new class_1799(class_1802.field_8407), class_1799.field_8037));

		PhotoCloningRecipe recipe = new PhotoCloningRecipe(class_7710.field_40251);

		if (!recipe.matches(input, helper.method_35943())) {
			throw new class_4512("Photo cloning recipe did not match photo + 2 paper");
		}

		class_1799 result = recipe.craft(input, helper.method_35943().method_30349());

		// Expects one photo plus two paper to give 3 photos whose data equals the source's field
		// by field, since record equals compares all three fields.
		if (result.method_7947() != 3
				|| !result.method_31574(ModItems.PHOTO)
				|| !new PhotoData("00000000-0000-0000-0000-000000000000", "Steve", 1L).equals(result.method_57824(ModComponents.PHOTO_DATA))) {
			throw new class_4512("Photo cloning gave unexpected result: " + result);
		}

		helper.method_36036();
	}
}
