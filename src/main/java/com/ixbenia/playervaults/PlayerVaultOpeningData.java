/*
 * Carries a sophisticated vault's number, unlocked count, slot total and title text from server to
 * client when the screen opens. The codec writes those four fields in declaration order and
 * rebuilds the record through its constructor, so any new component needs a matching codec entry.
 */
package com.ixbenia.playervaults;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

record PlayerVaultOpeningData(
        int vault,
        int vaultCount,
        int vaultSlots,
        String title
) {
    static final class_9139<class_9129, PlayerVaultOpeningData> PACKET_CODEC = class_9139.method_56905(
            class_9135.field_48550, PlayerVaultOpeningData::vault,
            class_9135.field_48550, PlayerVaultOpeningData::vaultCount,
            class_9135.field_48550, PlayerVaultOpeningData::vaultSlots,
            class_9135.field_48554, PlayerVaultOpeningData::title,
            PlayerVaultOpeningData::new
    );
}
