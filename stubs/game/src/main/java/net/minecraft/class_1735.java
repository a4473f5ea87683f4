// Stand-in for Minecraft's Slot (class_1735): one slot of an inventory shown in a screen handler.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public int field_7874;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int index() {
        return index;
    }

    /** canInsert */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** canTakeItems */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** hasStack */
    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    /** getStack */
    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    /** setStack, then markDirty */
    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    /** markDirty */
    public void method_7668() {
        field_7871.method_5431();
    }

    public int maxCount(class_1799 stack) {
        return Math.min(field_7871.getMaxCountPerStack(), stack.method_7914());
    }

    public class_1799 takeStack(int amount) {
        return field_7871.removeStack(index, amount);
    }
}
