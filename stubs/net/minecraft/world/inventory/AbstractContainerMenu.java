// Stand-in for the game's container menu.
package net.minecraft.world.inventory;

import java.util.*;

public class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
}
