// Stand-in for Sophisticated Core's IStorageWrapper (IStorageWrapper): a storage's inventory, upgrades and sort settings.
package net.p3pp3rf1y.sophisticatedcore.api;

import java.util.Set;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SortBy;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public interface IStorageWrapper {
    InventoryHandler getInventoryHandler();

    UpgradeHandler getUpgradeHandler();

    SortBy getSortBy();

    void setSortBy(SortBy sortBy);

    /** Storage slots that sorting leaves alone. */
    Set<Integer> getNoSortSlots();
}
