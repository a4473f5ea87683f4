/*
 * Vault storage backed by an in-memory stack and NBT compound instead of a world block, sized by
 * vaultSlots. The server factory copies saved stacks into the inventory handler. snapshotStacks
 * copies them back out as a new list of exactly vaultSlots entries for saving. The client factory
 * starts empty, with the title taken from the opening data, and any stack is accepted.
 */
package com.ixbenia.playervaults;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;
import net.p3pp3rf1y.sophisticatedstorage.item.ChestBlockItem;
import net.p3pp3rf1y.sophisticatedstorage.item.StackStorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.item.StorageBlockItem;

/**
 * Storage wrapper backed by a virtual copper double-chest item stack rather than a placed block.
 * Slot count comes from the vault and there are no upgrade slots.
 */
final class PlayerVaultStorageWrapper extends StackStorageWrapper {
    /**
     * A per-instance compound returned by getContentsNbt, so the contents exist only as long as
     * this wrapper does.
     */
    private final class_2487 contentsNbt = new class_2487();
    private final int vaultSlots;
    private final class_2561 displayName;

    private PlayerVaultStorageWrapper(int vaultSlots, class_2561 displayName) {
        // The chest stack comes from a static helper because it is needed by the super
        // constructor, which runs before any field is set.
        super(createVirtualChestStack(vaultSlots));
        this.vaultSlots = vaultSlots;
        this.displayName = displayName;
    }

    static PlayerVaultStorageWrapper server(class_2371<class_1799> stacks, int vaultSlots, class_2561 displayName) {
        PlayerVaultStorageWrapper wrapper = new PlayerVaultStorageWrapper(vaultSlots, displayName);
        wrapper.loadStacks(stacks);
        return wrapper;
    }

    static PlayerVaultStorageWrapper client(PlayerVaultOpeningData data) {
        return new PlayerVaultStorageWrapper(data.vaultSlots(), class_2561.method_43470(data.title()));
    }

    class_2371<class_1799> snapshotStacks() {
        // The list is pre-filled with field_8037, so entries beyond the handler's slot count stay
        // empty. For example, 54 vault slots with 27 handler slots leaves entries 27 to 53 empty.
        class_2371<class_1799> stacks = class_2371.method_10213(this.vaultSlots, class_1799.field_8037);
        InventoryHandler handler = getInventoryHandler();
        int limit = Math.min(this.vaultSlots, handler.getSlotCount());
        for (int slot = 0; slot < limit; slot++) {
            class_1799 stack = handler.getStackInSlot(slot);
            // Empty stacks are normalized to field_8037, and other stacks are stored via
            // method_7972.
            stacks.set(slot, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
        }
        return stacks;
    }

    private void loadStacks(class_2371<class_1799> stacks) {
        InventoryHandler handler = getInventoryHandler();
        // The loop is bounded by all three sizes, so extra saved stacks are dropped. For example,
        // loading 60 stacks into a 54-slot vault keeps only the first 54.
        int limit = Math.min(Math.min(this.vaultSlots, stacks.size()), handler.getSlotCount());
        for (int slot = 0; slot < limit; slot++) {
            class_1799 stack = stacks.get(slot);
            handler.setStackInSlot(slot, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
        }
    }

    @Override
    protected class_2487 getContentsNbt() {
        return this.contentsNbt;
    }

    @Override
    public int getDefaultNumberOfInventorySlots() {
        return this.vaultSlots;
    }

    @Override
    public int getDefaultNumberOfUpgradeSlots() {
        // Zero, matching the upgrade slot count of 0 set on the virtual stack.
        return 0;
    }

    @Override
    protected boolean isAllowedInStorage(class_1799 stack) {
        // Any stack may be stored, with no filtering.
        return true;
    }

    @Override
    public String getStorageType() {
        return "player_vault";
    }

    @Override
    public class_2561 getDisplayName() {
        return this.displayName;
    }

    private static class_1799 createVirtualChestStack(int vaultSlots) {
        // The stack is marked as a double chest with the vault's slot count and zero upgrade
        // slots, so it agrees with getDefaultNumberOfInventorySlots and
        // getDefaultNumberOfUpgradeSlots.
        class_1799 stack = new class_1799(ModBlocks.COPPER_CHEST_ITEM.get());
        ChestBlockItem.setDoubleChest(stack, true);
        StorageBlockItem.setNumberOfInventorySlots(stack, vaultSlots);
        StorageBlockItem.setNumberOfUpgradeSlots(stack, 0);
        return stack;
    }
}
