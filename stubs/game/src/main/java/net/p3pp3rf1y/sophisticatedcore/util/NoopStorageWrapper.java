// Stand-in for Sophisticated Core's NoopStorageWrapper (NoopStorageWrapper): a storage with no slots, for menus with no parent storage.
package net.p3pp3rf1y.sophisticatedcore.util;

import java.util.Set;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SortBy;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public final class NoopStorageWrapper implements IStorageWrapper {
    public static final NoopStorageWrapper INSTANCE = new NoopStorageWrapper();

    private final InventoryHandler inventoryHandler = new InventoryHandler(0, stack -> false);
    private final UpgradeHandler upgradeHandler = new UpgradeHandler(0);

    private NoopStorageWrapper() {
    }

    @Override
    public InventoryHandler getInventoryHandler() {
        return inventoryHandler;
    }

    @Override
    public UpgradeHandler getUpgradeHandler() {
        return upgradeHandler;
    }

    @Override
    public SortBy getSortBy() {
        return SortBy.NAME;
    }

    @Override
    public void setSortBy(SortBy sortBy) {
    }

    @Override
    public Set<Integer> getNoSortSlots() {
        return Set.of();
    }
}
