// Stand-in for the game client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private final TextureManager textureManager = new TextureManager();
	public ClientLevel level;
	public LocalPlayer player;

	public static Minecraft getInstance() { return INSTANCE; }

	public TextureManager getTextureManager() { return textureManager; }
}
