// Stand-in for the game's player.
package net.minecraft.client.player;

public class LocalPlayer {
	public void sendOverlayMessage(net.minecraft.network.chat.Component message) {
		System.out.println("[action bar] " + message.getString());
	}
}
