// Stand-in for Sophisticated Core's UpgradeHandler (UpgradeHandler): a storage's upgrade slots, as an Inventory for the menu's slots.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.class_1277;

public class UpgradeHandler extends class_1277 {
    public UpgradeHandler(int slotCount) {
        super(slotCount);
    }

    public int getSlotCount() {
        return method_5439();
    }
}
