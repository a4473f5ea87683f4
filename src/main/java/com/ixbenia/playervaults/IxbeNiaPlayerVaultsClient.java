/*
 * Client entry point that pairs the SOPHISTICATED_VAULT handler type with
 * PlayerVaultStorageScreen, so that handler opens that screen.
 */
package com.ixbenia.playervaults;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

public final class IxbeNiaPlayerVaultsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_3929.method_17542(PlayerVaultScreenHandlers.SOPHISTICATED_VAULT, PlayerVaultStorageScreen::new);
    }
}
