// Stand-in for the game's container slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
	public final int x;
	public final int y;
	public ItemStack item;

	public Slot(int x, int y) { this.x = x; this.y = y; }

	/**
	 * Unlike the game, empty stacks count.
	 */
	public boolean hasItem() { return item != null; }

	public ItemStack getItem() { return item; }
}
