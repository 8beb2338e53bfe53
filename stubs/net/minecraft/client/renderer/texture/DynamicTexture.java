// Stand-in for the game's texture.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
	private NativeImage pixels;

	public DynamicTexture(java.util.function.Supplier<String> label, NativeImage pixels) { this.pixels = pixels; }

	public NativeImage getPixels() { return pixels; }

	/**
	 * Uploads nothing, unlike the game.
	 */
	public void upload() {}

	public void close() { pixels = null; }
}
