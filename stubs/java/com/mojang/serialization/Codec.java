// Stand-in for DataFixerUpper's Codec: converts a value to and from plain Java values (String, Number, Boolean, List, Map), the form Gson writes.
package com.mojang.serialization;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
	Codec<String> STRING = of(value -> value, value -> as(String.class, value));
	Codec<Long> LONG = of(value -> value, value -> as(Number.class, value).longValue());
	Codec<Boolean> BOOL = of(value -> value, value -> as(Boolean.class, value));

	Object encode(A value);

	A decode(Object value);

	static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
		return new Codec<>() {
			@Override
			public Object encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(Object value) {
				return decoder.apply(value);
			}
		};
	}

	/**
	 * Throws on a wrong type, where DataFixerUpper codecs return an error DataResult.
	 */
	private static <T> T as(Class<T> type, Object value) {
		if (!type.isInstance(value)) {
			throw new IllegalArgumentException("Not a " + type.getSimpleName() + ": " + value);
		}
		return type.cast(value);
	}

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(name, this::encode, value -> {
			if (value == null) {
				throw new IllegalArgumentException("Missing field " + name);
			}
			return decode(value);
		});
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return new MapCodec<>(name, value -> value.map(this::encode).orElse(null), value -> value == null ? Optional.empty() : Optional.of(decode(value)));
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		// Writes the field even when it equals the default; DataFixerUpper leaves such a field
		// out.
		return new MapCodec<>(name, this::encode, value -> value == null ? defaultValue : decode(value));
	}

	default Codec<List<A>> listOf() {
		return of(list -> list.stream().map(this::encode).toList(), value -> {
			List<?> list = as(List.class, value);
			return list.stream().map(this::decode).toList();
		});
	}
}
