// Stand-in for Sophisticated Storage's StorageBlockItem (StorageBlockItem): a storage block as an item, its slot counts kept in the stack's custom data.
package net.p3pp3rf1y.sophisticatedstorage.item;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class StorageBlockItem extends class_1792 {
    private static final String INVENTORY_SLOTS = "numberOfInventorySlots";
    private static final String UPGRADE_SLOTS = "numberOfUpgradeSlots";

    public StorageBlockItem() {
        super(64);
    }

    public static void setNumberOfInventorySlots(class_1799 stack, int slots) {
        updateData(stack, nbt -> nbt.method_10569(INVENTORY_SLOTS, slots));
    }

    public static void setNumberOfUpgradeSlots(class_1799 stack, int slots) {
        updateData(stack, nbt -> nbt.method_10569(UPGRADE_SLOTS, slots));
    }

    public static OptionalInt getNumberOfInventorySlots(class_1799 stack) {
        return getInt(stack, INVENTORY_SLOTS);
    }

    public static OptionalInt getNumberOfUpgradeSlots(class_1799 stack) {
        return getInt(stack, UPGRADE_SLOTS);
    }

    /** Edits a copy of the stack's custom data and sets it back. */
    protected static void updateData(class_1799 stack, Consumer<class_2487> edit) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        class_2487 nbt = data == null ? new class_2487() : data.method_57461();
        edit.accept(nbt);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    private static OptionalInt getInt(class_1799 stack, String key) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null) {
            return OptionalInt.empty();
        }
        class_2487 nbt = data.method_57461();
        return nbt.method_10573(key, 3) ? OptionalInt.of(nbt.method_10550(key)) : OptionalInt.empty();
    }
}
