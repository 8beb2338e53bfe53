/*
 * Drives the mod through the client's typed lines and checks the text they print, such as
 * action-bar and command feedback and one blit line per map preview. Before each test the client
 * rejoins and the static config is reset to enabled, shown in inventory and scale 4.
 */
package com.example.mmtp;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mmtp.config.MMTPConfig;
import java.io.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.maps.MapId;
import org.junit.jupiter.api.*;

/** Plays the mod in the stand-in client, which loads it as Fabric does. */
class MMTPClientTest {
	static final String MAP_7 = "blit mmtp:map_preview/7 ";
	static final Minecraft CLIENT = Minecraft.getInstance();

	@BeforeEach
	void join() throws Exception {
		CLIENT.join();
		MMTPConfig.enabled = MMTPConfig.showInInventory = true;
		MMTPConfig.scale = 4;
	}

	static String play(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		for (String line : lines) CLIENT.play(line);
		System.setOut(out);
		return printed.toString();
	}

	@Test
	void keyM() {
		assertEquals("[action bar] Toggled off\n[action bar] Toggled on\n", play("key M", "key M"));
		assertEquals(2, play("key MM").lines().count());
		// Two toggle pairs leave the mod on; after leaving, M prints nothing yet still switches it
		// off.
		assertEquals("", play("leave", "key M"));
		assertFalse(MMTPConfig.enabled);
	}

	@Test
	void toggleCommand() {
		assertEquals("Toggled off\n", play("/modernmaptooltip toggle"));
		assertFalse(MMTPConfig.enabled);
	}

	@Test
	void inventoryCommand() {
		// Mouse 109,59 lies in slot 0 (108..123 by 58..73), so the one blit left is the hover
		// preview; colour 30 gives corner 1e.
		assertEquals("Toggled off\n" + MAP_7 + "121,15 32x32 ff1e1e1e\n",
				play("/modernmaptooltip inventory", "map 0 7 30", "draw 109 59"));
	}

	@Test
	void scaleCommand() {
		assertEquals("Map preview scale 15\n", play("/modernmaptooltip scale 15"));
		play("/modernmaptooltip scale 0", "/modernmaptooltip scale 16", "/modernmaptooltip scale x");
		assertEquals(15, MMTPConfig.scale);
	}

	@Test
	void slotPreviews() {
		// Slot n sits at 108+18n,58; slot 2 has no map and map 9 has no data, so only slots 0 and
		// 1 get previews.
		assertEquals(MAP_7 + "108,58 16x16 ff1e1e1e\nblit mmtp:map_preview/8 126,58 16x16 ffc8c8c8\n",
				play("map 0 7 30", "map 1 8 200", "item 2", "map 3 9", "draw 0 0"));
		MMTPConfig.enabled = false;
		assertEquals("", play("draw 109 59"));
	}

	@Test
	void hoverPreview() {
		play("map 0 7 30", "/modernmaptooltip scale 2");
		assertTrue(play("draw 111 73").endsWith(MAP_7 + "123,45 16x16 ff1e1e1e\n"));
		// x 124 is one past slot 0's last column, so only its slot preview prints.
		assertEquals(1, play("draw 124 73").lines().count());
	}

	@Test
	void textureCache() throws Exception {
		var textures = CLIENT.getTextureManager().textures;
		Identifier id = Identifier.fromNamespaceAndPath("mmtp", "map_preview/7");
		play("map 0 7 30");
		// Index 3 + 2*128 is pixel (3,2), set before the first draw builds the texture.
		CLIENT.level.getMapData(new MapId(7)).colors[3 + 2 * 128] = (byte) 200;
		play("draw 0 0");
		var texture = textures.get(id);
		assertEquals(0xFFC8C8C8, texture.getPixels().getPixel(3, 2));
		assertTrue(play("map 0 7 61", "draw 0 0").endsWith("ff3d3d3d\n"));
		play("leave");
		assertNull(texture.getPixels());
		CLIENT.join();
		play("map 0 7 30", "draw 0 0");
		assertNotSame(texture, textures.get(id));
	}
}
