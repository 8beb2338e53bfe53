// Stand-in for the game's GUI renderer: prints each blit.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
			int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		// Pipeline, u, v, region and texture sizes are ignored.
		int corner = Minecraft.getInstance().getTextureManager().textures.get(texture).getPixels().getPixel(0, 0);
		System.out.printf("blit %s %d,%d %dx%d %08x%n", texture, x, y, width, height, corner);
	}
}
