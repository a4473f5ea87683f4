/*
 * Shows one page of a player's stored vault stacks in a grid and writes edits back through a save
 * callback. The constructor copies the stored list, maps the storage slots in order onto stored
 * indices from pageOffset, and reserves cells past stored capacity. saveNow rebuilds the full list
 * from that snapshot, overwrites this page's indices from the live cells and passes it on. The
 * method_5431 and method_5432 overrides both call it, and the loading flag keeps the inventory's
 * own writes out.
 */
package com.ixbenia.playervaults;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

final class VaultInventory extends class_1277 {
	private final Consumer<class_2371<class_1799>> save;
	private final class_2371<class_1799> storedStacks;
	private final List<Integer> storageSlots;
	private final Set<Integer> reservedSlots;
	private final Set<Integer> unusedSlots = new HashSet<>();
	private final int pageOffset;
	private boolean loading = true;

	VaultInventory(class_2371<class_1799> stacks,
			Set<Integer> reservedSlots, List<Integer> storageSlots, int size, int page,
			Consumer<class_2371<class_1799>> save) {
		super(size);
		this.storedStacks = copyStacks(stacks, stacks.size());
		this.storageSlots = List.copyOf(storageSlots);
		this.reservedSlots = new HashSet<>(reservedSlots);
		// Each page covers storageSlots.size() indices: page 3 with 45 storage slots starts at
		// index 90, and page 0 or below acts as page 1.
		this.pageOffset = Math.max(0, page - 1) * Math.max(1, this.storageSlots.size());
		this.save = save;

		int storageIndex = pageOffset;
		for (int slot : this.storageSlots) {
			// Out-of-grid slots still advance the index, so later slots keep their stored
			// positions.
			if (slot < 0 || slot >= method_5439()) {
				storageIndex++;
				continue;
			}
			// Slots past the end of stored capacity are reserved too, so items cannot be placed
			// where they would never be saved.
			if (storageIndex >= storedStacks.size()) {
				this.reservedSlots.add(slot);
				unusedSlots.add(slot);
				storageIndex++;
				continue;
			}
			class_1799 stored = storedStacks.get(storageIndex);
			super.method_5447(slot, stored.method_7960() ? class_1799.field_8037 : stored.method_7972());
			storageIndex++;
		}
		loading = false;
	}

	/**
	 * Sets loading around the write so placing a button stack does not start a save.
	 */
	void setControlStack(int slot, class_1799 stack) {
		loading = true;
		if (slot >= 0 && slot < method_5439()) {
			super.method_5447(slot, stack);
		}
		loading = false;
	}

	boolean isReservedSlot(int slot) {
		return reservedSlots.contains(slot);
	}

	Set<Integer> unusedSlots() {
		return Set.copyOf(unusedSlots);
	}

	@Override
	public void method_5431() {
		super.method_5431();
		if (!loading) {
			saveNow();
		}
	}

	@Override
	public void method_5432(class_1657 player) {
		super.method_5432(player);
		saveNow();
	}

	void saveNow() {
		// Starts from the constructor's snapshot, not from earlier saves, so indices outside this
		// page keep the values loaded when this inventory was built.
		class_2371<class_1799> changed = copyStacks(storedStacks, storedStacks.size());
		int storageIndex = pageOffset;
		for (int slot : storageSlots) {
			if (storageIndex >= changed.size()) {
				break;
			}
			// Out-of-range slots keep their stored item, as in the constructor.
			if (slot < 0 || slot >= method_5439() || reservedSlots.contains(slot)) {
				storageIndex++;
				continue;
			}
			class_1799 live = method_5438(slot);
			changed.set(storageIndex++, live.method_7960() ? class_1799.field_8037 : live.method_7972());
		}
		save.accept(changed);
	}

	private static class_2371<class_1799> copyStacks(class_2371<class_1799> source, int size) {
		class_2371<class_1799> copy = class_2371.method_10213(size, class_1799.field_8037);
		int count = Math.min(copy.size(), source.size());
		for (int index = 0; index < count; index++) {
			class_1799 stack = source.get(index);
			copy.set(index, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
		}
		return copy;
	}
}
