// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots, 0-8 the hotbar.
package net.minecraft;

public class class_1661 extends class_1277 {
    /** player */
    public final class_1657 field_7546;
    /** selectedSlot */
    public int field_7545;

    public class_1661(class_1657 player) {
        // Only the 36 main slots exist here; Minecraft's PlayerInventory also holds armor and
        // offhand slots.
        super(36);
        this.field_7546 = player;
    }

    /** offerOrDrop: merges into like stacks first (selected slot, then in order), then empty slots; the rest is dropped. */
    public void method_7398(class_1799 stack) {
        while (!stack.method_7960()) {
            int slot = slotWithRoom(stack);
            if (slot < 0) {
                slot = emptySlot();
            }
            if (slot < 0) {
                field_7546.dropItem(stack);
                return;
            }
            class_1799 existing = method_5438(slot);
            if (existing.method_7960()) {
                method_5447(slot, stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
            } else {
                int moved = Math.min(stack.method_7947(), existing.method_7914() - existing.method_7947());
                existing.method_7939(existing.method_7947() + moved);
                stack.method_7934(moved);
                method_5431();
            }
        }
    }

    private int slotWithRoom(class_1799 stack) {
        if (hasRoom(method_5438(field_7545), stack)) {
            return field_7545;
        }
        for (int slot = 0; slot < method_5439(); slot++) {
            if (hasRoom(method_5438(slot), stack)) {
                return slot;
            }
        }
        return -1;
    }

    private static boolean hasRoom(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.areItemsAndComponentsEqual(existing, stack)
                && existing.method_7947() < existing.method_7914();
    }

    private int emptySlot() {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (method_5438(slot).method_7960()) {
                return slot;
            }
        }
        return -1;
    }
}
