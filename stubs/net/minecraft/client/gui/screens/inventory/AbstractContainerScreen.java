// Stand-in for the game's container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.*;

public class AbstractContainerScreen {
	/**
	 * Fixed, where the game centres the screen in the window.
	 */
	protected int leftPos = 100;
	protected int topPos = 40;
	protected Slot hoveredSlot;
	private AbstractContainerMenu menu;

	public AbstractContainerScreen(AbstractContainerMenu menu) { this.menu = menu; }

	public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		hoveredSlot = null;
		for (Slot slot : menu.slots) {
			int x = mouseX - leftPos - slot.x;
			int y = mouseY - topPos - slot.y;
			if (x >= 0 && x < 16 && y >= 0 && y < 16) hoveredSlot = slot;
		}
	}
}
