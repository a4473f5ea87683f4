// Stand-in for Sophisticated Core's ItemStackKey (ItemStackKey): a stack's item and components, its count ignored, usable as a map key.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import net.minecraft.class_1799;

public final class ItemStackKey {
    private final class_1799 stack;

    public ItemStackKey(class_1799 stack) {
        this.stack = stack.copyWithCount(1);
    }

    /** A one-item copy of the stack. */
    public class_1799 getStack() {
        return stack;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStackKey key && class_1799.areItemsAndComponentsEqual(stack, key.stack);
    }

    @Override
    public int hashCode() {
        // Both stacks hold one item, so equal keys hash alike.
        return stack.hashCode();
    }

    @Override
    public String toString() {
        return stack.toString();
    }
}
