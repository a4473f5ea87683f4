// Stand-in for Minecraft's Inventory (class_1263).
package net.minecraft;

public interface class_1263 {
    /** size */
    int method_5439();

    /** getStack */
    class_1799 method_5438(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** markDirty */
    void method_5431();

    /** removeStack: takes up to amount from a slot. */
    default class_1799 removeStack(int slot, int amount) {
        // Minecraft leaves removeStack abstract; this default marks dirty only when something was
        // taken.
        class_1799 taken = method_5438(slot).method_7971(amount);
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    default int getMaxCountPerStack() {
        return 99;
    }

    /** onOpen */
    default void method_5435(class_1657 player) {
    }

    /** onClose */
    default void method_5432(class_1657 player) {
    }
}
