/*
 * Shows a player vault's storage with < and > buttons that step to the neighbouring vault number.
 * A click checks the target against 1..vaultCount from the menu, records the mouse position in
 * static fields and sends "v " plus the number, such as "v 3". The screen whose init runs next
 * puts the cursor back at the recorded position. After both buttons are created, their field_22763
 * flags are set from the menu's vault and vaultCount.
 */
package com.ixbenia.playervaults;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.StorageTranslationHelper;

import org.lwjgl.glfw.GLFW;

final class PlayerVaultStorageScreen extends StorageScreenBase<PlayerVaultStorageScreenHandler> {
    /**
     * These are static so the values outlive this screen and can be read by the next instance's
     * init. The flag makes the restore happen only once.
     */
    private static boolean restoreCursorAfterNavigation;
    private static double preservedCursorX;
    private static double preservedCursorY;

    private class_4185 previousVaultButton;
    private class_4185 nextVaultButton;

    PlayerVaultStorageScreen(PlayerVaultStorageScreenHandler screenHandler, class_1661 inventory, class_2561 title) {
        super(screenHandler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The buttons sit 24 pixels above the panel top but never higher than y=4. For example, a
        // top of 100 gives 76, and a top of 10 gives 4.
        int buttonY = Math.max(4, getTopY() - 24);
        this.previousVaultButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470("<"),
                button -> openVault(this.field_2797.vault() - 1)
        ).method_46434(getLeftX(), buttonY, 24, 20).method_46431());
        this.nextVaultButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470(">"),
                button -> openVault(this.field_2797.vault() + 1)
        ).method_46434(getLeftX() + 28, buttonY, 24, 20).method_46431());
        // This must follow both button assignments, because updateNavigationButtons skips any
        // button that is still null.
        updateNavigationButtons();
        restorePreservedCursor();
    }

    @Override
    protected String getStorageSettingsTabTooltip() {
        return StorageTranslationHelper.INSTANCE.translGui("settings.tooltip");
    }

    private void updateNavigationButtons() {
        if (this.previousVaultButton != null) {
            // For vault 1 of 3, previous is off and next is on. For vault 3 of 3, next is off.
            this.previousVaultButton.field_22763 = this.field_2797.vault() > 1;
        }
        if (this.nextVaultButton != null) {
            this.nextVaultButton.field_22763 = this.field_2797.vault() < this.field_2797.vaultCount();
        }
    }

    private void openVault(int vault) {
        // Targets outside 1..vaultCount are ignored, so a click never requests vault 0 or a number
        // past vaultCount.
        if (vault < 1 || vault > this.field_2797.vaultCount()) {
            return;
        }
        class_310 client = class_310.method_1551();
        // Without field_1724 or its field_3944, nothing is sent and the cursor is not recorded, so
        // no restore is left pending.
        if (client.field_1724 != null && client.field_1724.field_3944 != null) {
            preserveCursor(client);
            client.field_1724.field_3944.method_45730("v " + vault);
        }
    }

    private static void preserveCursor(class_310 client) {
        preservedCursorX = client.field_1729.method_1603();
        preservedCursorY = client.field_1729.method_1604();
        restoreCursorAfterNavigation = true;
    }

    private static void restorePreservedCursor() {
        if (!restoreCursorAfterNavigation) {
            return;
        }

        class_310 client = class_310.method_1551();
        GLFW.glfwSetCursorPos(
                client.method_22683().method_4490(),
                preservedCursorX,
                preservedCursorY
        );
        // The flag is cleared so that a later init without a vault switch leaves the cursor alone.
        restoreCursorAfterNavigation = false;
    }
}
