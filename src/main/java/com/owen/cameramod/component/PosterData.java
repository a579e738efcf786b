/*
 * Describes a poster's content and style, with a saved codec that defaults every field and a
 * network codec that sends the style as its name string, followed by photo id, title and subtitle.
 */
package com.owen.cameramod.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.class_3542;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * What a poster displays: a style, an optional photo, a title and a subtitle.
 */
public record PosterData(PosterData.Style style, Optional<String> photoId, String title, String subtitle) {
	public static final PosterData DEFAULT = new PosterData(Style.PLAIN, Optional.empty(), "", "");

	public static final Codec<PosterData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Style.CODEC.optionalFieldOf("style", Style.PLAIN).forGetter(PosterData::style),
			Codec.STRING.optionalFieldOf("photo_id").forGetter(PosterData::photoId),
			Codec.STRING.optionalFieldOf("title", "").forGetter(PosterData::title),
			Codec.STRING.optionalFieldOf("subtitle", "").forGetter(PosterData::subtitle)
	).apply(instance, PosterData::new));

	/**
	 * The style travels as text and is mapped back with byName, so an unknown name arrives as
	 * PLAIN instead of failing.
	 */
	public static final class_9139<ByteBuf, PosterData> PACKET_CODEC = class_9139.method_56905(
			class_9135.field_48554.method_56432(Style::byName, Style::method_15434), PosterData::style,
			class_9135.field_48554.method_56433(class_9135::method_56382), PosterData::photoId,
			class_9135.field_48554, PosterData::title,
			class_9135.field_48554, PosterData::subtitle,
			PosterData::new
	);

	public enum Style implements class_3542 {
		PLAIN("plain"),
		WANTED("wanted"),
		ADVERT("advert");

		public static final Codec<Style> CODEC = class_3542.method_28140(Style::values);

		/**
		 * This name is used in saved data, in network packets and in the tooltip's translation
		 * key, so changing it affects all three.
		 */
		private final String name;

		Style(final String name) {
			this.name = name;
		}

		@Override
		public String method_15434() {
			return this.name;
		}

		/**
		 * Linear search over the style names; no match, including a null argument, falls back to
		 * PLAIN.
		 */
		public static Style byName(final String name) {
			for (final Style style : values()) {
				if (style.name.equals(name)) {
					return style;
				}
			}

			return PLAIN;
		}

		/**
		 * Cycles through the styles in declaration order and wraps round: ADVERT has ordinal 2,
		 * and (2 + 1) % 3 = 0 gives PLAIN.
		 */
		public Style next() {
			return values()[(ordinal() + 1) % values().length];
		}
	}
}
