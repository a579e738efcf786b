// Stand-in for Fabric API's WorldRenderEvents: END runs once the world is drawn into the frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	public static final Event<End> END = new Event<>(listeners -> context -> listeners.forEach(l -> l.onEnd(context)));

	public interface End {
		void onEnd(WorldRenderContext context);
	}
}
