/*
 * Registers the toggle key and client hooks at startup, resolving key-mapping and overlay-message
 * APIs by reflection so one build runs against either constructor or helper shape. The key
 * handler, the three subcommands and the renderers all share the static fields in MMTPConfig, so a
 * change from any input is seen on the next frame. The key must be registered before the tick
 * handler polls it, which onInitializeClient ensures by assigning toggleKey first.
 */
package com.example.mmtp;

import com.example.mmtp.config.MMTPConfig;
import com.example.mmtp.render.MapPreviewTextureCache;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Client entry point that registers the toggle key, a tick handler that reads it, the client
 * command tree, and a disconnect handler that clears the map textures.
 */
public class MMTPClient implements ClientModInitializer {
	/**
	 * Also the namespace for the map preview texture identifiers built in MapPreviewTextureCache.
	 */
	public static final String MOD_ID = "mmtp";

	/**
	 * Assigned once in onInitializeClient before the tick handler is registered, since that
	 * handler dereferences it every tick.
	 */
	private static KeyMapping toggleKey;

	@Override
	public void onInitializeClient() {
		toggleKey = registerKeyMapping(createToggleKey());

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Drains every queued press, so two presses within one tick flip the flag twice and
			// leave it unchanged.
			while (toggleKey.consumeClick()) {
				MMTPConfig.enabled = !MMTPConfig.enabled;
				// With no player, for example on the title screen, the flag still flips but no
				// message is shown.
				if (client.player != null) {
					showOverlayMessage(
							client.player,
							Component.translatable("mmtp.command.toggled",
									Component.translatable(MMTPConfig.enabled ? "mmtp.on" : "mmtp.off")));
				}
			}
		});

		// Closes and forgets every cached preview texture when the connection ends, so the cache
		// does not carry textures across sessions.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> MapPreviewTextureCache.clear());

		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
			dispatcher.register(
				LiteralArgumentBuilder.<FabricClientCommandSource>literal("modernmaptooltip")
					.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("toggle")
					.executes(ctx -> {
						// Same flag the toggle key flips; the renderers check it before drawing
						// anything.
						MMTPConfig.enabled = !MMTPConfig.enabled;
						ctx.getSource().sendFeedback(
								Component.translatable("mmtp.command.toggled",
										Component.translatable(MMTPConfig.enabled ? "mmtp.on" : "mmtp.off")));
						// Brigadier treats the returned count as success; every branch reports 1.
						return 1;
					}))
					.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("inventory")
					.executes(ctx -> {
						// Only gates the per-slot overlays; the enlarged hover preview ignores
						// this flag.
						MMTPConfig.showInInventory = !MMTPConfig.showInInventory;
						ctx.getSource().sendFeedback(
								Component.translatable("mmtp.command.toggled",
										Component.translatable(MMTPConfig.showInInventory ? "mmtp.on" : "mmtp.off")));
						return 1;
					}))
					.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("scale")
					.then(RequiredArgumentBuilder.<FabricClientCommandSource, Integer>argument("value", IntegerArgumentType.integer(1, 15))
					.executes(ctx -> {
						// Brigadier already rejects values outside 1..15; setScale clamps again
						// for any other caller.
						int value = IntegerArgumentType.getInteger(ctx, "value");
						MMTPConfig.setScale(value);
						ctx.getSource().sendFeedback(
								Component.translatable("mmtp.command.scale", MMTPConfig.scale));
						return 1;
					})))
			)
		);
	}

	/**
	 * Tries the constructor that takes a KeyMapping$Category and its MISC constant first, then one
	 * that takes the category as a translation-key string; both bind M with the same name, and
	 * failure of both throws IllegalStateException.
	 */
	private static KeyMapping createToggleKey() {
		try {
			Class<?> categoryClass = Class.forName("net.minecraft.client.KeyMapping$Category");
			Object miscCategory = categoryClass.getField("MISC").get(null);
			return KeyMapping.class
					.getConstructor(String.class, InputConstants.Type.class, int.class, categoryClass)
					.newInstance("key.mmtp.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_M, miscCategory);
		} catch (ReflectiveOperationException modernApiUnavailable) {
			try {
				return KeyMapping.class
						.getConstructor(String.class, InputConstants.Type.class, int.class, String.class)
						.newInstance("key.mmtp.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_M, "key.categories.misc");
			} catch (ReflectiveOperationException legacyApiUnavailable) {
				throw new IllegalStateException("Minecraft does not provide a supported key mapping API", legacyApiUnavailable);
			}
		}
	}

	/**
	 * Helper class names and method names are paired by index and tried in order; the first one
	 * found returns the registered mapping, which is the instance the tick handler polls.
	 */
	private static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		String[] helperClasses = {
				"net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper",
				"net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper"
		};
		String[] methodNames = {"registerKeyMapping", "registerKeyBinding"};

		for (int i = 0; i < helperClasses.length; i++) {
			try {
				Class<?> helper = Class.forName(helperClasses[i]);
				return (KeyMapping) helper.getMethod(methodNames[i], KeyMapping.class).invoke(null, keyMapping);
			} catch (ReflectiveOperationException ignored) {
			}
		}

		throw new IllegalStateException("Fabric API does not provide a supported key mapping helper");
	}

	/**
	 * Prefers sendOverlayMessage, then displayClientMessage with true for the action bar; if
	 * neither exists the message is silently dropped.
	 */
	private static void showOverlayMessage(LocalPlayer player, Component message) {
		try {
			player.getClass().getMethod("sendOverlayMessage", Component.class).invoke(player, message);
		} catch (ReflectiveOperationException modernApiUnavailable) {
			try {
				player.getClass().getMethod("displayClientMessage", Component.class, boolean.class)
						.invoke(player, message, true);
			} catch (ReflectiveOperationException ignored) {
			}
		}
	}
}
