/*
 * Holds the sophisticated vault screen handler type, registered under the mod's
 * "sophisticated_vault" id. When the client opens it, the type decodes PlayerVaultOpeningData and
 * builds the client handler from it.
 */
package com.ixbenia.playervaults;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

final class PlayerVaultScreenHandlers {
    static final ExtendedScreenHandlerType<PlayerVaultStorageScreenHandler, PlayerVaultOpeningData> SOPHISTICATED_VAULT =
            class_2378.method_10230(
                    class_7923.field_41187,
                    IxbeNiaPlayerVaults.id("sophisticated_vault"),
                    new ExtendedScreenHandlerType<>(
                            (syncId, playerInventory, data) -> PlayerVaultStorageScreenHandler.client(syncId, playerInventory, data),
                            PlayerVaultOpeningData.PACKET_CODEC
                    )
            );

    private PlayerVaultScreenHandlers() {
    }

    /**
     * Calling this static method initializes the class, which runs the registration in the static
     * field above.
     */
    static void register() {
    }
}
