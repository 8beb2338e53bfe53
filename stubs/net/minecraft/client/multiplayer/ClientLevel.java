// Stand-in for the game's level.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.world.level.saveddata.maps.*;

public class ClientLevel {
	public final Map<MapId, MapItemSavedData> maps = new HashMap<>();

	public MapItemSavedData getMapData(MapId id) { return maps.get(id); }
}
