// Stand-in for Minecraft's PacketCodecs (class_9135): the basic packet codecs (VarInt, VarLong, string, byte array, optional, list).
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_9135 {
	public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.of((buf, value) -> writeVarLong(buf, value & 0xFFFFFFFFL), buf -> (int) readVarLong(buf, 5));
	public static final class_9139<ByteBuf, Long> field_48551 = class_9139.of(class_9135::writeVarLong, buf -> readVarLong(buf, 10));
	/**
	 * Only the char count is limited here, and a breach throws IllegalArgumentException;
	 * Minecraft's string codec also limits the UTF-8 byte length and throws netty's
	 * EncoderException or DecoderException.
	 */
	public static final class_9139<ByteBuf, String> field_48554 = class_9139.of((buf, value) -> writeBytes(buf, checkLength(value).getBytes(StandardCharsets.UTF_8)), buf -> checkLength(new String(readBytes(buf), StandardCharsets.UTF_8)));
	public static final class_9139<ByteBuf, byte[]> field_48987 = class_9139.of(class_9135::writeBytes, class_9135::readBytes);

	public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
		return codec -> class_9139.of((buf, list) -> {
			writeVarLong(buf, list.size());
			list.forEach(value -> codec.encode(buf, value));
		}, buf -> {
			int size = (int) readVarLong(buf, 5);
			List<V> list = new ArrayList<>();
			for (int i = 0; i < size; i++) {
				list.add(codec.decode(buf));
			}
			return list;
		});
	}

	public static <B extends ByteBuf, V> class_9139<B, Optional<V>> method_56382(class_9139<B, V> codec) {
		return class_9139.of((buf, value) -> {
			buf.writeBoolean(value.isPresent());
			value.ifPresent(present -> codec.encode(buf, present));
		}, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
	}

	private static void writeVarLong(ByteBuf buf, long value) {
		while ((value & ~0x7FL) != 0) {
			buf.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buf.writeByte((int) value);
	}

	private static long readVarLong(ByteBuf buf, int maxBytes) {
		long value = 0;
		for (int i = 0; i < maxBytes; i++) {
			byte b = buf.readByte();
			value |= (long) (b & 0x7F) << (7 * i);
			if (b >= 0) {
				return value;
			}
		}
		throw new IllegalArgumentException("VarInt longer than " + maxBytes + " bytes");
	}

	private static void writeBytes(ByteBuf buf, byte[] bytes) {
		writeVarLong(buf, bytes.length);
		buf.writeBytes(bytes);
	}

	private static byte[] readBytes(ByteBuf buf) {
		int length = (int) readVarLong(buf, 5);
		if (length < 0 || length > buf.readableBytes()) {
			throw new IllegalArgumentException("Length " + length + " does not fit the " + buf.readableBytes() + " readable bytes");
		}
		byte[] bytes = new byte[length];
		buf.readBytes(bytes);
		return bytes;
	}

	private static String checkLength(String value) {
		if (value.length() > 32767) {
			throw new IllegalArgumentException("String of " + value.length() + " chars is longer than 32767");
		}
		return value;
	}
}
