/*
 * A menu for one player vault that holds the vault number and the total count, which the screen's
 * navigation buttons read. Changes to the storage reach the save consumer at three points: each
 * slot set, each server-side sort and the close. The client factory supplies a consumer that does
 * nothing, so only a menu built with a real consumer persists anything.
 */
package com.ixbenia.playervaults;

import java.util.Comparator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_3917;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SortBy;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.inventory.ItemStackKey;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;
import net.p3pp3rf1y.sophisticatedcore.util.InventorySorter;
import net.p3pp3rf1y.sophisticatedcore.util.NoopStorageWrapper;

final class PlayerVaultStorageScreenHandler extends StorageContainerMenuBase<PlayerVaultStorageWrapper> {
    private final int vault;
    private final int vaultCount;
    /**
     * Receives the storage wrapper each time saveNow runs.
     */
    private final Consumer<PlayerVaultStorageWrapper> save;

    PlayerVaultStorageScreenHandler(
            int syncId,
            class_1661 playerInventory,
            PlayerVaultStorageWrapper wrapper,
            int vault,
            int vaultCount,
            Consumer<PlayerVaultStorageWrapper> save
    ) {
        super(screenType(), syncId, playerInventory.field_7546, wrapper, NoopStorageWrapper.INSTANCE, -1, false);
        this.vault = vault;
        this.vaultCount = vaultCount;
        this.save = save;
    }

    /**
     * Builds the client-side menu from opening data. The wrapper starts empty and the save
     * consumer is a no-op.
     */
    static PlayerVaultStorageScreenHandler client(int syncId, class_1661 playerInventory, PlayerVaultOpeningData data) {
        return new PlayerVaultStorageScreenHandler(
                syncId,
                playerInventory,
                PlayerVaultStorageWrapper.client(data),
                data.vault(),
                data.vaultCount(),
                wrapper -> {
                }
        );
    }

    int vault() {
        return this.vault;
    }

    int vaultCount() {
        return this.vaultCount;
    }

    /**
     * Reports no block position or entity, since the storage is a virtual stack rather than a
     * placed block.
     */
    @Override
    public Optional<class_2338> getBlockPosition() {
        return Optional.empty();
    }

    @Override
    public Optional<class_1297> getEntity() {
        return Optional.empty();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    protected StorageUpgradeSlot instantiateUpgradeSlot(UpgradeHandler upgradeHandler, int slot) {
        return new StorageUpgradeSlot(this, upgradeHandler, slot);
    }

    @Override
    public void openSettings() {
    }

    /**
     * Both this and detectSettingsChangeAndReload return false, so the base menu never treats the
     * storage as changed or reloads it for settings.
     */
    @Override
    protected boolean storageItemHasChanged() {
        return false;
    }

    @Override
    public boolean detectSettingsChangeAndReload() {
        return false;
    }

    @Override
    protected void onStorageInventorySlotSet(int slot) {
        // Saves on every slot write, so each change is passed on at once rather than only when the
        // menu closes.
        saveNow();
    }

    @Override
    public void sort() {
        // The client defers to the base sort. The server sorts its own inventory handler directly.
        if (isClientSide()) {
            super.sort();
            return;
        }

        InventorySorter.sortHandler(
                this.getStorageWrapper().getInventoryHandler(),
                comparatorFor(getSortBy()),
                getNoSortSlotIndexes()
        );
        // Persists the sorted order before method_7623 is called.
        saveNow();
        method_7623();
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Saves after the base close handling has run.
        saveNow();
    }

    private void saveNow() {
        this.save.accept(this.getStorageWrapper());
    }

    private static class_3917<PlayerVaultStorageScreenHandler> screenType() {
        return PlayerVaultScreenHandlers.SOPHISTICATED_VAULT;
    }

    private static Comparator<? super Map.Entry<ItemStackKey, Integer>> comparatorFor(SortBy sortBy) {
        // This switch expression covers the enum without a default, so adding a new SortBy
        // constant stops compilation here until the constant is mapped. Each sort mode selects the
        // matching InventorySorter comparator.
        return switch (sortBy) {
            case NAME -> InventorySorter.BY_NAME;
            case MOD -> InventorySorter.BY_MOD;
            case COUNT -> InventorySorter.BY_COUNT;
            case TAGS -> InventorySorter.BY_TAGS;
        };
    }
}
