// Stand-in for Fabric API's client disconnect event.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>();

	/**
	 * The handler is untyped, unlike Fabric's.
	 */
	public interface Disconnect { void onPlayDisconnect(Object handler, Minecraft client); }
}
