// Stand-in for Minecraft's Inventories (class_1262): saves a list of stacks as an "Items" list of non-empty stacks with their slot.
package net.minecraft;

public final class class_1262 {
    private class_1262() {
    }

    /** writeNbt */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 items = new class_2499();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (!stack.method_7960()) {
                class_2487 item = stack.encode();
                item.putByte("Slot", (byte) slot);
                items.add(item);
            }
        }
        nbt.method_10566("Items", items);
        return nbt;
    }

    /** readNbt: a slot is read as an unsigned byte, as in the game. */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 items = nbt.method_10554("Items", 10);
        for (int index = 0; index < items.size(); index++) {
            class_2487 item = items.getCompound(index);
            int slot = item.getByte("Slot") & 255;
            if (slot < stacks.size()) {
                stacks.set(slot, class_1799.fromNbt(item));
            }
        }
    }
}
