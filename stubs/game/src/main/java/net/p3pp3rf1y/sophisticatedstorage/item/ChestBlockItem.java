// Stand-in for Sophisticated Storage's ChestBlockItem (ChestBlockItem): a chest as an item, which may be a double chest.
package net.p3pp3rf1y.sophisticatedstorage.item;

import net.minecraft.class_1799;

public class ChestBlockItem extends StorageBlockItem {
    public static void setDoubleChest(class_1799 stack, boolean doubleChest) {
        updateData(stack, nbt -> nbt.putBoolean("doubleChest", doubleChest));
    }
}
