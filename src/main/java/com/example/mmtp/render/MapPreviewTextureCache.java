/*
 * Turns client-side map data into textures, one DynamicTexture and Identifier per map id,
 * registered with the texture manager. Renderers call getOrBuildTexture every frame: the first
 * call builds and registers the texture, later calls rewrite its pixels and upload again so the
 * image follows map changes. clear closes all textures and empties both maps, and runs on
 * disconnect.
 */
package com.example.mmtp.render;

import com.example.mmtp.MMTPClient;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public final class MapPreviewTextureCache {
    /**
     * Filled and cleared together with TEXTURE_IDS; the id map serves as the presence check.
     */
    private static final Map<Integer, DynamicTexture> TEXTURES = new HashMap<>();
    private static final Map<Integer, Identifier> TEXTURE_IDS = new HashMap<>();

    private MapPreviewTextureCache() {}

    public static Identifier getOrBuildTexture(ItemStack stack) {
        MapId mapId = stack.get(DataComponents.MAP_ID);
        if (mapId == null) return null;

        Minecraft client = Minecraft.getInstance();
        if (client.level == null) return null;

        MapItemSavedData data = client.level.getMapData(mapId);
        // Colors can be absent until the map contents arrive; a null result makes callers skip the
        // slot.
        if (data == null || data.colors == null) return null;

        int key = mapId.id();

        Identifier existing = TEXTURE_IDS.get(key);
        if (existing != null) {
            // Every cache hit re-uploads the whole image, so each draw reflects the latest map
            // colors.
            updateTexture(TEXTURES.get(key), data);
            return existing;
        }

        NativeImage image = new NativeImage(128, 128, false);
        writePixels(image, data);

        DynamicTexture texture = new DynamicTexture(() -> "mmtp/map_preview_" + key, image);
        Identifier id = Identifier.fromNamespaceAndPath(MMTPClient.MOD_ID, "map_preview/" + key);
        client.getTextureManager().register(id, texture);

        TEXTURES.put(key, texture);
        TEXTURE_IDS.put(key, id);

        return id;
    }

    private static void updateTexture(DynamicTexture texture, MapItemSavedData data) {
        if (texture == null || texture.getPixels() == null) return;

        writePixels(texture.getPixels(), data);
        texture.upload();
    }

    private static void writePixels(NativeImage image, MapItemSavedData data) {
        for (int x = 0; x < 128; x++) {
            for (int y = 0; y < 128; y++) {
                // Row-major index: pixel (3, 2) reads entry 3 + 2 * 128 = 259.
                byte colorByte = data.colors[x + y * 128];
                // Java bytes are signed, so without this a packed id above 127 would turn
                // negative; -1 becomes 255.
                int argb = MapColor.getColorFromPackedId(Byte.toUnsignedInt(colorByte));
                image.setPixel(x, y, argb);
            }
        }
    }

    public static void clear() {
        for (DynamicTexture texture : TEXTURES.values()) {
            // Closing frees each texture's resources before the maps are emptied, since the
            // entries become unreachable afterwards.
            texture.close();
        }
        TEXTURES.clear();
        TEXTURE_IDS.clear();
    }
}
