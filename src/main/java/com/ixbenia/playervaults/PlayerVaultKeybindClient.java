/*
 * Client-side setup that registers a key binding defaulting to the GLFW V key and, at the end of
 * every client tick, turns its presses into a "pv" call, one of the registered vault command
 * aliases.
 */
package com.ixbenia.playervaults;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class PlayerVaultKeybindClient implements ClientModInitializer {
	private static class_304 openVaultMenuKey;

	@Override
	public void onInitializeClient() {
		openVaultMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.ixbenia_player_vaults.open_menu",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_V,
				"category.ixbenia_player_vaults"));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop runs once per true result of method_1436. continue only skips sending for
			// that press and keeps checking; it does not leave the loop while field_1755 is set or
			// a needed player field is null.
			while (openVaultMenuKey.method_1436()) {
				if (client.field_1755 != null || client.field_1724 == null || client.field_1724.field_3944 == null) {
					continue;
				}
				client.field_1724.field_3944.method_45730("pv");
			}
		});
	}
}
