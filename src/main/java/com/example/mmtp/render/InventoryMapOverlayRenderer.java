/*
 * Draws map images inside container screens: render covers each slot holding a map with its image
 * at slot size, and renderHoverBig draws a larger copy near the cursor. Both fetch textures from
 * MapPreviewTextureCache and skip any map whose data is not yet available.
 */
package com.example.mmtp.render;

import com.example.mmtp.config.MMTPConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class InventoryMapOverlayRenderer {
    private InventoryMapOverlayRenderer() {}

    public static void render(GuiGraphicsExtractor graphics, AbstractContainerMenu menu, int leftPos, int topPos) {
        // Both the global flag and the inventory flag must be on for slot overlays.
        if (!MMTPConfig.enabled || !MMTPConfig.showInInventory) return;

        for (Slot slot : menu.slots) {
            if (!slot.hasItem()) continue;

            ItemStack stack = slot.getItem();
            if (!stack.has(DataComponents.MAP_ID)) continue;

            Identifier texture = MapPreviewTextureCache.getOrBuildTexture(stack);
            if (texture == null) continue;

            // Slot positions are relative to the screen's left/top origin, so adding them gives
            // screen coordinates.
            int x = leftPos + slot.x;
            int y = topPos + slot.y;

            // Draw actual map preview over the 16x16 slot
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    texture,
                    x, y,
                    0.0f, 0.0f,
                    16, 16,
                    128, 128,
                    128, 128
            );
        }
    }

    public static void renderHoverBig(GuiGraphicsExtractor graphics, Slot hovered, int mouseX, int mouseY) {
        // Needs only the global flag, so the hover preview still shows when slot overlays are off;
        // a null hovered slot means nothing is under the mouse.
        if (!MMTPConfig.enabled || hovered == null || !hovered.hasItem()) return;

        ItemStack stack = hovered.getItem();
        if (!stack.has(DataComponents.MAP_ID)) return;

        Identifier texture = MapPreviewTextureCache.getOrBuildTexture(stack);
        if (texture == null) return;

        // Example: scale 4 gives size 32; with the mouse at (100, 80) the image spans x 112..144
        // and y 36..68, its bottom edge 12 pixels above the cursor.
        int size = 8 * MMTPConfig.scale;
        int x = mouseX + 12;
        int y = mouseY - size - 12;

        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                texture,
                x, y,
                0.0f, 0.0f,
                size, size,
                128, 128,
                128, 128
        );
    }
}
