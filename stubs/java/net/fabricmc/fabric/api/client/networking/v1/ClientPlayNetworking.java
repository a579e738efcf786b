// Stand-in for Fabric API's ClientPlayNetworking: client receivers and sending to the server over loopback.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
	private static final Queue<class_8710> INBOX = new ArrayDeque<>();

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(id, handler);
	}

	public static void send(class_8710 payload) {
		class_634 connection = class_310.method_1551().method_1562();
		if (connection == null) {
			throw new IllegalStateException("Cannot send packets when not in game!");
		}
		// Runs the server receiver on the calling thread after a codec round trip, so it has
		// finished before send returns, unlike Fabric, which sends over the connection.
		ServerPlayNetworking.receive(connection.serverPlayer(), PayloadTypeRegistry.playC2S().transfer(payload));
	}

	public static void receive(class_8710 payload) {
		INBOX.add(payload);
	}

	public static void processIncoming() {
		while (!INBOX.isEmpty()) {
			handle(INBOX.remove());
		}
	}

	public static void dropIncoming() {
		INBOX.clear();
	}

	@SuppressWarnings("unchecked")
	private static <T extends class_8710> void handle(T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		if (handler != null) {
			handler.receive(payload, new Context(class_310.method_1551()));
		}
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client) {
	}
}
