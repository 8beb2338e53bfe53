// Stand-in for the game's texture manager.
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.resources.Identifier;

public class TextureManager {
	public final Map<Identifier, DynamicTexture> textures = new HashMap<>();

	/**
	 * Unlike the game, replacing closes nothing.
	 */
	public void register(Identifier id, DynamicTexture texture) { textures.put(id, texture); }
}
