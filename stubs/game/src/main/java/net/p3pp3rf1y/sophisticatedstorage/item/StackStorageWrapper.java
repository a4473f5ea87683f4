// Stand-in for Sophisticated Storage's StackStorageWrapper (StackStorageWrapper): the storage of a storage block item stack, sized by the slot counts on the stack.
package net.p3pp3rf1y.sophisticatedstorage.item;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SortBy;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public class StackStorageWrapper implements IStorageWrapper {
    private final class_1799 storageStack;
    private final class_2487 contentsNbt = new class_2487();
    private final Set<Integer> noSortSlots = new HashSet<>();
    private SortBy sortBy = SortBy.NAME;
    private InventoryHandler inventoryHandler;
    private UpgradeHandler upgradeHandler;

    public StackStorageWrapper(class_1799 storageStack) {
        this.storageStack = storageStack;
    }

    /** Built on first use, as a subclass's defaults are only known once its constructor has run. */
    @Override
    public InventoryHandler getInventoryHandler() {
        if (inventoryHandler == null) {
            int slots = StorageBlockItem.getNumberOfInventorySlots(storageStack).orElse(getDefaultNumberOfInventorySlots());
            inventoryHandler = new InventoryHandler(slots, this::isAllowedInStorage);
        }
        return inventoryHandler;
    }

    @Override
    public UpgradeHandler getUpgradeHandler() {
        if (upgradeHandler == null) {
            upgradeHandler = new UpgradeHandler(StorageBlockItem.getNumberOfUpgradeSlots(storageStack).orElse(getDefaultNumberOfUpgradeSlots()));
        }
        return upgradeHandler;
    }

    @Override
    public SortBy getSortBy() {
        return sortBy;
    }

    @Override
    public void setSortBy(SortBy sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public Set<Integer> getNoSortSlots() {
        return noSortSlots;
    }

    /** Where the storage's contents are kept. */
    protected class_2487 getContentsNbt() {
        return contentsNbt;
    }

    public int getDefaultNumberOfInventorySlots() {
        return 27;
    }

    public int getDefaultNumberOfUpgradeSlots() {
        return 1;
    }

    protected boolean isAllowedInStorage(class_1799 stack) {
        return true;
    }

    public String getStorageType() {
        return "chest";
    }

    public class_2561 getDisplayName() {
        return class_2561.method_43470(storageStack.name());
    }
}
