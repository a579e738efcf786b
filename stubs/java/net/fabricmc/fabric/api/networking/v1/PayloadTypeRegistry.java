// Stand-in for Fabric API's PayloadTypeRegistry: the packet codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry("client to server");
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry("server to client");

	private final String direction;
	private final Map<class_8710.class_9154<?>, class_9139<? super ByteBuf, ?>> codecs = new HashMap<>();

	private PayloadTypeRegistry(String direction) {
		this.direction = direction;
	}

	public static PayloadTypeRegistry playC2S() {
		return C2S;
	}

	public static PayloadTypeRegistry playS2C() {
		return S2C;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super ByteBuf, T> codec) {
		// Overwrites an earlier codec for the same id; Fabric's registry throws on a second
		// registration.
		codecs.put(id, codec);
	}

	@SuppressWarnings("unchecked")
	public <T extends class_8710> T transfer(T payload) {
		class_9139<ByteBuf, T> codec = (class_9139<ByteBuf, T>) codecs.get(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered " + direction);
		}
		ByteBuf buf = Unpooled.buffer();
		codec.encode(buf, payload);
		return codec.decode(buf);
	}
}
