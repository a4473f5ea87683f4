// Stand-in for Sophisticated Core's StorageScreenBase (StorageScreenBase): the client screen of a storage menu, its panel centred in the window.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_465;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

public abstract class StorageScreenBase<S extends StorageContainerMenuBase<?>> extends class_465<S> {
    private static final int PANEL_WIDTH = 176;

    private int leftX;
    private int topY;

    protected StorageScreenBase(S handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /** The panel: a title line, the storage rows shown, then the player's inventory and hotbar. */
    @Override
    protected void method_25426() {
        super.method_25426();
        int panelHeight = 114 + field_2797.getVisibleStorageRows() * 18;
        leftX = (field_22789 - PANEL_WIDTH) / 2;
        topY = (field_22790 - panelHeight) / 2;
    }

    public int getLeftX() {
        return leftX;
    }

    public int getTopY() {
        return topY;
    }

    protected abstract String getStorageSettingsTabTooltip();
}
