// Stand-in for the game's map colours: a grey per packed id, none for colour index 0.
package net.minecraft.world.level.material;

public final class MapColor {
	public static int getColorFromPackedId(int packedId) {
		if (packedId < 0 || packedId > 255) throw new IllegalArgumentException("No map colour " + packedId);
		return packedId < 4 ? 0 : 0xFF000000 | packedId * 0x10101;
	}
}
