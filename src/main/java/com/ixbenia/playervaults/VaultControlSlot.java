/*
 * Slot whose stack check and player check both return false when built as control; the vault
 * screens build menu cells and reserved vault cells this way.
 */
package com.ixbenia.playervaults;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

final class VaultControlSlot extends class_1735 {
	private final boolean control;

	VaultControlSlot(class_1263 inventory, int index, int x, int y, boolean control) {
		super(inventory, index, x, y);
		this.control = control;
	}

	@Override
	public boolean method_7680(class_1799 stack) {
		return !control;
	}

	@Override
	public boolean method_7674(class_1657 player) {
		return !control;
	}
}
