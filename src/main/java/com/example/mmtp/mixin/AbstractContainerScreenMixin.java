/*
 * Hooks the tail of the container screen's content pass so map previews are drawn after the
 * vanilla slot contents and cover the item icons. Shadowed fields supply the screen origin, the
 * hovered slot and the menu.
 */
package com.example.mmtp.mixin;

import com.example.mmtp.render.InventoryMapOverlayRenderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {

    @Shadow protected int leftPos;
    @Shadow protected int topPos;
    @Shadow protected Slot hoveredSlot;
    @Shadow private AbstractContainerMenu menu;

    @Inject(method = "extractContents", at = @At("TAIL"))
    private void mmtp$drawMapOverlays(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Slot overlays are drawn first and the enlarged hover preview second, so the hover image
        // lies above them.
        InventoryMapOverlayRenderer.render(graphics, menu, leftPos, topPos);
        InventoryMapOverlayRenderer.renderHoverBig(graphics, hoveredSlot, mouseX, mouseY);
    }
}
