// Stand-in for the game's image: ARGB pixels.
package com.mojang.blaze3d.platform;

public class NativeImage {
	private final int width;
	private final int[] pixels;

	/**
	 * Always zeroed, even without calloc.
	 */
	public NativeImage(int width, int height, boolean calloc) { this.width = width; pixels = new int[width * height]; }

	public void setPixel(int x, int y, int argb) { pixels[x + y * width] = argb; }

	public int getPixel(int x, int y) { return pixels[x + y * width]; }
}
