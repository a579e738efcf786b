/*
 * Holds a newspaper's contents as an immutable record, with one codec for saved item data and one
 * for the network. The saved codec fills every missing field with a default. The network codec
 * writes all five fields in declaration order and reads them back in that order into the canonical
 * constructor, so both sides must share this layout.
 */
package com.owen.cameramod.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * A newspaper: its title, publisher, the day it was published, whether it has
 * been signed, and its pages.
 */
public record NewspaperData(String title, String publisher, long day, boolean signed, List<NewspaperData.Page> pages) {
	public NewspaperData {
		// List.copyOf stores an unmodifiable copy, so callers cannot change the pages afterwards;
		// it throws on a null list or a null page.
		pages = List.copyOf(pages);
	}

	/**
	 * One page: a headline, a body of text, and an optional photograph,
	 * referenced by photo id.
	 */
	public record Page(String headline, String body, Optional<String> photoId) {
		public static final Codec<Page> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Codec.STRING.optionalFieldOf("headline", "").forGetter(Page::headline),
				Codec.STRING.optionalFieldOf("body", "").forGetter(Page::body),
				Codec.STRING.optionalFieldOf("photo_id").forGetter(Page::photoId)
		).apply(instance, Page::new));

		/**
		 * Writes headline, then body, then the optional photo id, which is wrapped so that an
		 * empty Optional is encoded too.
		 */
		public static final class_9139<ByteBuf, Page> PACKET_CODEC = class_9139.method_56436(
				class_9135.field_48554, Page::headline,
				class_9135.field_48554, Page::body,
				class_9135.field_48554.method_56433(class_9135::method_56382), Page::photoId,
				Page::new
		);
	}

	/**
	 * Starts with one blank page, unlike data decoded without a pages field, which has no pages at
	 * all.
	 */
	public static final NewspaperData EMPTY_DRAFT = new NewspaperData("", "", 0L, false, List.of(new Page("", "", Optional.empty())));

	public static final Codec<NewspaperData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.STRING.optionalFieldOf("title", "").forGetter(NewspaperData::title),
			Codec.STRING.optionalFieldOf("publisher", "").forGetter(NewspaperData::publisher),
			Codec.LONG.optionalFieldOf("day", 0L).forGetter(NewspaperData::day),
			Codec.BOOL.optionalFieldOf("signed", false).forGetter(NewspaperData::signed),
			Page.CODEC.listOf().optionalFieldOf("pages", List.of()).forGetter(NewspaperData::pages)
	).apply(instance, NewspaperData::new));

	public static final class_9139<ByteBuf, NewspaperData> PACKET_CODEC = class_9139.method_56906(
			class_9135.field_48554, NewspaperData::title,
			class_9135.field_48554, NewspaperData::publisher,
			class_9135.field_48551, NewspaperData::day,
			class_9135.field_48547, NewspaperData::signed,
			Page.PACKET_CODEC.method_56433(class_9135.method_56363()), NewspaperData::pages,
			NewspaperData::new
	);
}
