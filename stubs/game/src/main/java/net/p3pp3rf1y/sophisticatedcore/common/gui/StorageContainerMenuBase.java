// Stand-in for Sophisticated Core's StorageContainerMenuBase (StorageContainerMenuBase): a menu over a storage's slots, its upgrade slots and the player's inventory, with sorting.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3917;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public abstract class StorageContainerMenuBase<S extends IStorageWrapper> extends class_1703 {
    /** How a client menu's sort request reaches the server; the stand-in client sets it. */
    public static Consumer<StorageContainerMenuBase<?>> sortRequestSender = menu -> {
    };

    private final class_1657 player;
    private final S storageWrapper;
    private final int storageSlotCount;
    private final int playerSlotsStart;

    /** The parent wrapper and the storage item's slot matter only for storages inside items, which the stand-in has none of. */
    protected StorageContainerMenuBase(class_3917<?> type, int syncId, class_1657 player, S storageWrapper, IStorageWrapper parentStorageWrapper,
                                       int storageItemSlotNumber, boolean shouldLockStorageItemSlot) {
        super(type, syncId);
        this.player = player;
        this.storageWrapper = storageWrapper;
        InventoryHandler inventory = storageWrapper.getInventoryHandler();
        this.storageSlotCount = inventory.getSlotCount();
        for (int slot = 0; slot < storageSlotCount; slot++) {
            method_7621(new StorageInventorySlot(inventory, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
        }
        UpgradeHandler upgradeHandler = storageWrapper.getUpgradeHandler();
        for (int slot = 0; slot < upgradeHandler.getSlotCount(); slot++) {
            method_7621(instantiateUpgradeSlot(upgradeHandler, slot));
        }
        this.playerSlotsStart = field_7761.size();
        int playerTop = 32 + getVisibleStorageRows() * 18;
        for (int slot = 9; slot < 36; slot++) {
            method_7621(new class_1735(player.method_31548(), slot, 8 + slot % 9 * 18, playerTop + (slot / 9 - 1) * 18));
        }
        for (int slot = 0; slot < 9; slot++) {
            method_7621(new class_1735(player.method_31548(), slot, 8 + slot * 18, playerTop + 58));
        }
    }

    public abstract Optional<class_2338> getBlockPosition();

    public abstract Optional<class_1297> getEntity();

    protected abstract StorageUpgradeSlot instantiateUpgradeSlot(UpgradeHandler upgradeHandler, int slot);

    public abstract void openSettings();

    protected abstract boolean storageItemHasChanged();

    public abstract boolean detectSettingsChangeAndReload();

    /** Called after a storage slot's stack changed through the menu. */
    protected void onStorageInventorySlotSet(int slot) {
    }

    /** The client asks the server to sort; the server's own sorting is up to the storage's menu. */
    public void sort() {
        if (isClientSide()) {
            sortRequestSender.accept(this);
        }
    }

    public S getStorageWrapper() {
        return storageWrapper;
    }

    public SortBy getSortBy() {
        return storageWrapper.getSortBy();
    }

    public Set<Integer> getNoSortSlotIndexes() {
        return storageWrapper.getNoSortSlots();
    }

    public boolean isClientSide() {
        return player.method_37908().field_9236;
    }

    /** Storage rows shown at once: up to 6, as the screen scrolls through the rest. */
    public int getVisibleStorageRows() {
        return Math.min(6, (storageSlotCount + 8) / 9);
    }

    /** Shift-click: storage and upgrade slots go to the player's inventory (hotbar end first), the player's go into the storage. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 moved = stack.method_7972();
        boolean inserted = index < playerSlotsStart
                ? method_7616(stack, playerSlotsStart, field_7761.size(), true)
                : method_7616(stack, 0, storageSlotCount, false);
        if (!inserted) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return moved;
    }

    private class StorageInventorySlot extends class_1735 {
        private final InventoryHandler inventory;

        StorageInventorySlot(InventoryHandler inventory, int slot, int x, int y) {
            super(inventory, slot, x, y);
            this.inventory = inventory;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return inventory.isItemValid(index(), stack);
        }

        @Override
        public void method_7668() {
            super.method_7668();
            onStorageInventorySlotSet(index());
        }

        /** Taking with the cursor changes the slot too. */
        @Override
        public class_1799 takeStack(int amount) {
            class_1799 taken = super.takeStack(amount);
            if (!taken.method_7960()) {
                method_7668();
            }
            return taken;
        }
    }

    public static class StorageUpgradeSlot extends class_1735 {
        public StorageUpgradeSlot(StorageContainerMenuBase<?> menu, UpgradeHandler upgradeHandler, int slot) {
            super(upgradeHandler, slot, -18, 8 + slot * 18);
        }
    }
}
