/*
 * Builds display item stacks for vault menus from configured button data.
 */
package com.ixbenia.playervaults;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

final class VaultItems {
	private VaultItems() {
	}

	/**
	 * Stores the placeholder-filled name, the lore lines wrapped in class_9290 and the glow flag
	 * on the stack under three class_9334 keys.
	 */
	static class_1799 menuItem(PlayerVaultsConfig.MenuItem button, Map<String, String> placeholders) {
		class_1799 stack = new class_1799(item(button.item(), class_1802.field_20391));
		stack.method_57379(class_9334.field_49631, TextUtil.text(button.name(), placeholders));
		stack.method_57379(class_9334.field_49632, new class_9290(TextUtil.lore(button.lore(), placeholders)));
		stack.method_57379(class_9334.field_49641, button.glow());
		return stack;
	}

	/**
	 * Returns the fallback when the id fails to parse or the registry check rejects it.
	 */
	static class_1792 item(String id, class_1792 fallback) {
		class_2960 identifier = class_2960.method_12829(id);
		return identifier != null && class_7923.field_41178.method_10250(identifier)
				? class_7923.field_41178.method_10223(identifier) : fallback;
	}
}
