/*
 * Screen for one vault page: top cells are backed by VaultInventory, reserved ones become control
 * slots, and those with an Action work as navigation buttons. A button click saves the page before
 * opening the neighbouring vault, page or the picker menu. method_7601 moves a slot's stack
 * between the vault grid and the player slots.
 */
package com.ixbenia.playervaults;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

final class VaultScreenHandler extends class_1703 {
	enum Action {
		PREVIOUS_VAULT,
		PREVIOUS_PAGE,
		MENU,
		NEXT_PAGE,
		NEXT_VAULT
	}

	private final VaultInventory inventory;
	private final int topSize;
	private final Map<Integer, Action> actions;
	private final IxbeNiaPlayerVaults mod;
	private final class_3222 player;
	private final int vault;
	private final int page;

	VaultScreenHandler(int syncId, class_1661 playerInventory, VaultInventory inventory, int rows,
			Map<Integer, Action> actions, IxbeNiaPlayerVaults mod, class_3222 player, int vault, int page) {
		super(PlayerVaultMenus.typeForRows(rows), syncId);
		this.inventory = inventory;
		this.topSize = rows * PlayerVaultsConfig.COLUMNS;
		this.actions = actions;
		this.mod = mod;
		this.player = player;
		this.vault = vault;
		this.page = page;
		inventory.method_5435(playerInventory.field_7546);
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < PlayerVaultsConfig.COLUMNS; column++) {
				int index = column + row * PlayerVaultsConfig.COLUMNS;
				// The reserved flag is read once here, so each slot's control state is fixed for
				// this handler.
				method_7621(new VaultControlSlot(inventory, index, 8 + column * 18, 18 + row * 18,
						inventory.isReservedSlot(index)));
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
		// An empty return means nothing moved: bad index, empty slot, reserved top slot, or no
		// room at the destination.
		if (index < 0 || index >= field_7761.size()) {
			return class_1799.field_8037;
		}
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681()) {
			return class_1799.field_8037;
		}
		class_1799 stack = slot.method_7677();
		class_1799 transferred = stack.method_7972();
		if (index < topSize) {
			// Vault stacks go to the player slots, topSize to the end, with the last flag true;
			// player stacks go to the vault range 0 to topSize.
			if (inventory.isReservedSlot(index) || !method_7616(stack, topSize, field_7761.size(), true)) {
				return class_1799.field_8037;
			}
		} else if (!method_7616(stack, 0, topSize, false)) {
			return class_1799.field_8037;
		}
		// The stack is checked after the move: if none is left the slot is set empty, otherwise
		// only method_7668 is called on it.
		if (stack.method_7960()) {
			slot.method_53512(class_1799.field_8037);
		} else {
			slot.method_7668();
		}
		return transferred;
	}

	@Override
	public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 playerEntity) {
		// Reserved top slots without an action ignore clicks; unreserved ones fall through to the
		// default handling.
		if (slotIndex >= 0 && slotIndex < topSize && inventory.isReservedSlot(slotIndex)) {
			Action action = actions.get(slotIndex);
			if (action == null) {
				return;
			}
			// Saving first means this page's edits reach the save callback before another vault,
			// page or the menu is opened.
			inventory.saveNow();
			switch (action) {
				// Previous moves clamp at 1, so on vault 1 or page 1 they reopen the same one;
				// next moves have no upper bound here.
				case PREVIOUS_VAULT -> PlayerVaultMenus.openVault(mod, player, Math.max(1, vault - 1), page);
				case PREVIOUS_PAGE -> PlayerVaultMenus.openVault(mod, player, vault, Math.max(1, page - 1));
				case MENU -> PlayerVaultMenus.openMenu(mod, player);
				case NEXT_PAGE -> PlayerVaultMenus.openVault(mod, player, vault, page + 1);
				case NEXT_VAULT -> PlayerVaultMenus.openVault(mod, player, vault + 1, page);
			}
			return;
		}
		super.method_7593(slotIndex, button, actionType, playerEntity);
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// Saves again on close; this handler never calls the inventory's own close, which saves too.
		inventory.saveNow();
	}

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
