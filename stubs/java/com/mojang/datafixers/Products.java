// Stand-in for DataFixerUpper's Products: the grouped fields of a record codec, turned into the codec by apply.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public interface Products {
	record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
		/**
		 * Ignores instance and returns a Codec directly; in DataFixerUpper, apply yields an
		 * applicative value that RecordCodecBuilder.create turns into the codec.
		 */
		public Codec<O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> constructor) {
			return RecordCodecBuilder.record(List.of(f1, f2, f3), map -> constructor.apply(f1.read(map), f2.read(map), f3.read(map)));
		}
	}

	record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
		public Codec<O> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, O> constructor) {
			return RecordCodecBuilder.record(List.of(f1, f2, f3, f4), map -> constructor.apply(f1.read(map), f2.read(map), f3.read(map), f4.read(map)));
		}
	}

	record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
		public Codec<O> apply(RecordCodecBuilder.Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> constructor) {
			return RecordCodecBuilder.record(List.of(f1, f2, f3, f4, f5), map -> constructor.apply(f1.read(map), f2.read(map), f3.read(map), f4.read(map), f5.read(map)));
		}
	}
}
