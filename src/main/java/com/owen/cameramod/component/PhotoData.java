/*
 * Stores a printed photo's id, photographer and day, with a saved codec and a network codec that
 * sends the three fields in order.
 */
package com.owen.cameramod.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Stamped onto a printed photo: which photo to render, who took it, and the
 * in-game day.
 */
public record PhotoData(String photoId, String photographer, long day) {
	/**
	 * photo_id is required, so saved data without it fails to decode; the other two fields default
	 * to empty and 0.
	 */
	public static final Codec<PhotoData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.STRING.fieldOf("photo_id").forGetter(PhotoData::photoId),
			Codec.STRING.optionalFieldOf("photographer", "").forGetter(PhotoData::photographer),
			Codec.LONG.optionalFieldOf("day", 0L).forGetter(PhotoData::day)
	).apply(instance, PhotoData::new));

	public static final class_9139<ByteBuf, PhotoData> PACKET_CODEC = class_9139.method_56436(
			class_9135.field_48554, PhotoData::photoId,
			class_9135.field_48554, PhotoData::photographer,
			class_9135.field_48551, PhotoData::day,
			PhotoData::new
	);
}
