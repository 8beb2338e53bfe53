// Stand-in for Fabric API's client command source.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {
	void sendFeedback(net.minecraft.network.chat.Component message);
}
