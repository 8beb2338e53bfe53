// Stand-in for the game's data component types.
package net.minecraft.core.component;

public final class DataComponents {
	public static final Type<net.minecraft.world.level.saveddata.maps.MapId> MAP_ID = new Type<>();

	public static final class Type<T> {}
}
