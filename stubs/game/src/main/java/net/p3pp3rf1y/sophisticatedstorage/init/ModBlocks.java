// Stand-in for Sophisticated Storage's ModBlocks (ModBlocks): the copper chest item, registered as sophisticatedstorage:copper_chest.
package net.p3pp3rf1y.sophisticatedstorage.init;

import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.p3pp3rf1y.sophisticatedstorage.item.ChestBlockItem;

public final class ModBlocks {
    private static final ChestBlockItem COPPER_CHEST = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("sophisticatedstorage", "copper_chest"), new ChestBlockItem());
    public static final Supplier<ChestBlockItem> COPPER_CHEST_ITEM = () -> COPPER_CHEST;

    private ModBlocks() {
    }
}
