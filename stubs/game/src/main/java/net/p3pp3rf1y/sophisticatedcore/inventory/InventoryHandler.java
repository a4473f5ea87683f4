// Stand-in for Sophisticated Core's InventoryHandler (InventoryHandler): a storage's fixed slots, also an Inventory so slots can show it.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import java.util.function.Predicate;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public class InventoryHandler implements class_1263 {
    private final class_2371<class_1799> stacks;
    private final Predicate<class_1799> isAllowed;

    public InventoryHandler(int slotCount, Predicate<class_1799> isAllowed) {
        this.stacks = class_2371.method_10213(slotCount, class_1799.field_8037);
        this.isAllowed = isAllowed;
    }

    public int getSlotCount() {
        return stacks.size();
    }

    public class_1799 getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    /** Whether the storage accepts this stack at all. */
    public boolean isItemValid(int slot, class_1799 stack) {
        return isAllowed.test(stack);
    }

    @Override
    public int method_5439() {
        return getSlotCount();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.size() ? getStackInSlot(slot) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        setStackInSlot(slot, stack);
    }

    @Override
    public void method_5431() {
    }
}
