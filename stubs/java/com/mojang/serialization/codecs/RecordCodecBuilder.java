// Stand-in for DataFixerUpper's RecordCodecBuilder: one field of a record codec, and the builder of codecs that store a record as a map of its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	/**
	 * Applies builder to a new Instance and returns its result as is; DataFixerUpper's create
	 * instead takes the applicative value built by apply and makes the codec from it.
	 */
	public static <O> Codec<O> create(Function<RecordCodecBuilder.Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Map<?, ?>, O> constructor) {
		return Codec.of(value -> {
			Map<String, Object> map = new LinkedHashMap<>();
			fields.forEach(entry -> entry.write(map, value));
			return map;
		}, value -> {
			if (!(value instanceof Map<?, ?> map)) {
				throw new IllegalArgumentException("Not a map: " + value);
			}
			return constructor.apply(map);
		});
	}

	public F read(Map<?, ?> map) {
		return field.read(map);
	}

	private void write(Map<String, Object> map, O value) {
		field.write(map, getter.apply(value));
	}

	public static final class Instance<O> {
		public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
			return new Products.P3<>(f1, f2, f3);
		}

		public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
			return new Products.P4<>(f1, f2, f3, f4);
		}

		public <T1, T2, T3, T4, T5> Products.P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
			return new Products.P5<>(f1, f2, f3, f4, f5);
		}
	}
}
