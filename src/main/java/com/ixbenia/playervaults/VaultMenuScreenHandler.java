/*
 * Vault picker screen: every top cell is a control slot, and clicking a top cell mapped in
 * slotVaults opens that vault for the stored player. method_7601 returns empty for every index,
 * and clicks outside the top area get the default handling.
 */
package com.ixbenia.playervaults;

import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

final class VaultMenuScreenHandler extends class_1703 {
	private final int topSize;
	private final Map<Integer, Integer> slotVaults;
	private final IxbeNiaPlayerVaults mod;
	private final class_3222 player;

	VaultMenuScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, int rows,
			Map<Integer, Integer> slotVaults, IxbeNiaPlayerVaults mod, class_3222 player) {
		// The top area holds rows * COLUMNS slots.
		super(PlayerVaultMenus.typeForRows(rows), syncId);
		this.topSize = rows * PlayerVaultsConfig.COLUMNS;
		this.slotVaults = slotVaults;
		this.mod = mod;
		this.player = player;
		inventory.method_5435(playerInventory.field_7546);
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < PlayerVaultsConfig.COLUMNS; column++) {
				method_7621(new VaultControlSlot(inventory, column + row * PlayerVaultsConfig.COLUMNS,
						8 + column * 18, 18 + row * 18, true));
			}
		}
		addPlayerInventorySlots(playerInventory, rows);
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return true;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return class_1799.field_8037;
	}

	@Override
	public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
		// Every top-area click stops here, with or without a mapped vault; slotVaults keys are top
		// slot indices.
		if (slotIndex >= 0 && slotIndex < topSize) {
			Integer vault = slotVaults.get(slotIndex);
			if (vault != null) {
				PlayerVaultMenus.openVault(mod, this.player, vault);
			}
			return;
		}
		super.method_7593(slotIndex, button, actionType, player);
	}

	/**
	 * Adds three main rows, player inventory indices COLUMNS through 4*COLUMNS-1, then the hotbar,
	 * indices 0 through COLUMNS-1. The shift is (rows-4)*18: with 6 rows it is 36, placing the
	 * main rows at y 139, 157 and 175 and the hotbar at 197.
	 */
	private void addPlayerInventorySlots(class_1661 playerInventory, int rows) {
		int y = (rows - 4) * 18;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < PlayerVaultsConfig.COLUMNS; column++) {
				method_7621(new class_1735(playerInventory, column + row * PlayerVaultsConfig.COLUMNS + PlayerVaultsConfig.COLUMNS, 8 + column * 18, 103 + row * 18 + y));
			}
		}
		for (int column = 0; column < PlayerVaultsConfig.COLUMNS; column++) {
			method_7621(new class_1735(playerInventory, column, 8 + column * 18, 161 + y));
		}
	}
}
