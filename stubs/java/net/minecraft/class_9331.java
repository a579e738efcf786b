// Stand-in for Minecraft's ComponentType (class_9331): a kind of data component and the codec that saves it.
package net.minecraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

public final class class_9331<T> {
	private final Codec<T> codec;

	private class_9331(Codec<T> codec) {
		this.codec = codec;
	}

	public Codec<T> codec() {
		return codec;
	}

	public static <T> class_9331.class_9332<T> method_57873() {
		return new class_9331.class_9332<>();
	}

	public static class class_9332<T> {
		private Codec<T> codec;

		public class_9331.class_9332<T> method_57881(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		/**
		 * Ignored here; Minecraft keeps it for syncing to clients.
		 */
		public class_9331.class_9332<T> method_57882(class_9139<? super ByteBuf, T> packetCodec) {
			return this;
		}

		public class_9331<T> method_57880() {
			return new class_9331<>(codec);
		}
	}
}
