// Stand-in for the game's map id.
package net.minecraft.world.level.saveddata.maps;

public record MapId(int id) {}
