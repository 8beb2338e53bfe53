// Stand-in for the game client: loads the mod, joins a level with a container screen open, plays typed lines.
package net.minecraft.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.*;
import java.util.Arrays;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.ModLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.maps.*;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
	private final TextureManager textureManager = new TextureManager();
	public ClientLevel level;
	public LocalPlayer player;
	private AbstractContainerMenu menu;
	private AbstractContainerScreen screen;

	public static Minecraft getInstance() { return INSTANCE; }

	public TextureManager getTextureManager() { return textureManager; }

	public static void main(String[] args) throws Exception {
		INSTANCE.join();
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(INSTANCE::play);
	}

	public void join() throws Exception {
		if (menu == null) {
			ModLoader.launch();
			// Fabric passes a registry context here; this passes null.
			ClientCommandRegistrationCallback.EVENT.forEach(l -> l.register(DISPATCHER, null));
		}
		level = new ClientLevel();
		player = new LocalPlayer();
		menu = new AbstractContainerMenu();
		for (int i = 0; i < 9; i++) menu.slots.add(new Slot(8 + 18 * i, 18));
		screen = new AbstractContainerScreen(menu);
	}

	public void play(String line) {
		String[] words = line.split(" ");
		try {
			switch (line.startsWith("/") ? "/" : words[0]) {
				// Command feedback is printed to standard output instead of chat.
				case "/" -> DISPATCHER.execute(line.substring(1), message -> System.out.println(message.getString()));
				case "key" -> {
					for (char c : line.substring(4).replace(" ", "").toCharArray()) KeyMapping.click(Character.toUpperCase(c));
					ClientTickEvents.END_CLIENT_TICK.forEach(l -> l.onEndTick(this));
				}
				case "map" -> {
					MapId id = new MapId(Integer.parseInt(words[2]));
					Slot slot = menu.slots.get(Integer.parseInt(words[1]));
					slot.item = new ItemStack();
					slot.item.components.put(DataComponents.MAP_ID, id);
					if (level == null) return;
					if (words.length == 3) level.maps.remove(id);
					else Arrays.fill(level.maps.computeIfAbsent(id, k -> new MapItemSavedData()).colors, (byte) Integer.parseInt(words[3]));
				}
				case "item" -> menu.slots.get(Integer.parseInt(words[1])).item = new ItemStack();
				case "draw" -> screen.extractContents(new GuiGraphicsExtractor(), Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
				case "leave" -> {
					ClientPlayConnectionEvents.DISCONNECT.forEach(l -> l.onPlayDisconnect(null, this));
					// Unlike the game, leaving keeps the menu and screen open.
					level = null;
					player = null;
				}
				default -> System.out.println("Not understood: " + line);
			}
		} catch (CommandSyntaxException e) {
			System.out.println(e.getMessage());
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			System.out.println("Not understood: " + line);
		}
	}
}
