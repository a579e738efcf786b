// Stand-in for DataFixerUpper's MapCodec: reads and writes one field of a record's map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public final class MapCodec<A> {
	private final String name;
	private final Function<A, Object> encoder;
	private final Function<Object, A> decoder;

	MapCodec(String name, Function<A, Object> encoder, Function<Object, A> decoder) {
		this.name = name;
		this.encoder = encoder;
		this.decoder = decoder;
	}

	public void write(Map<String, Object> map, A value) {
		Object encoded = encoder.apply(value);
		if (encoded != null) {
			map.put(name, encoded);
		}
	}

	public A read(Map<?, ?> map) {
		return decoder.apply(map.get(name));
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}
}
