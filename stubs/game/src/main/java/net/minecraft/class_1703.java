// Stand-in for Minecraft's ScreenHandler (class_1703): slots, the cursor stack, clicks, shift-click moves and closing.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;
    /** The client's copy of this handler, which sendContentUpdates keeps in step (stand-in networking). */
    public class_1703 mirror;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** getType */
    public class_3917<?> method_17358() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** quickMove */
    public abstract class_1799 method_7601(class_1657 player, int index);

    public class_1799 getCursorStack() {
        return cursorStack;
    }

    /** onSlotClick: PICKUP picks up, puts down, merges or swaps with the cursor; QUICK_MOVE shift-clicks through quickMove. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Clicks outside the slot list are ignored here, while in Minecraft a PICKUP click outside
        // the window drops the cursor stack.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.QUICK_MOVE) {
            if (!slot.method_7674(player)) {
                return;
            }
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7681() && slot.method_7677().method_7909() == moved.method_7909()) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        // Only pickup and shift-click are handled here; Minecraft's screen handler also handles
        // swaps, clones, throws, drags and pickup-all.
        if (actionType != class_1713.PICKUP) {
            return;
        }
        class_1799 inSlot = slot.method_7677();
        if (inSlot.method_7960()) {
            if (!cursorStack.method_7960() && slot.method_7680(cursorStack)) {
                int amount = button == 0 ? cursorStack.method_7947() : 1;
                slot.method_53512(cursorStack.method_7971(Math.min(amount, slot.maxCount(cursorStack))));
            }
        } else if (slot.method_7674(player)) {
            if (cursorStack.method_7960()) {
                int amount = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                cursorStack = slot.takeStack(amount);
            } else if (slot.method_7680(cursorStack)) {
                if (class_1799.areItemsAndComponentsEqual(inSlot, cursorStack)) {
                    int room = slot.maxCount(inSlot) - inSlot.method_7947();
                    int amount = Math.min(room, button == 0 ? cursorStack.method_7947() : 1);
                    inSlot.method_7939(inSlot.method_7947() + amount);
                    cursorStack.method_7934(amount);
                    slot.method_7668();
                } else if (cursorStack.method_7947() <= slot.maxCount(cursorStack)) {
                    class_1799 taken = inSlot;
                    slot.method_53512(cursorStack);
                    cursorStack = taken;
                }
            }
        }
        if (cursorStack.method_7960()) {
            cursorStack = class_1799.field_8037;
        }
    }

    /** onClosed: the cursor stack goes back to the player. */
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            player.method_31548().method_7398(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    /** insertItem: merges into like stacks, then fills the first empty slot that accepts it. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? end - 1 : start; !stack.method_7960() && (fromLast ? i >= start : i < end); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 existing = slot.method_7677();
                if (!existing.method_7960() && class_1799.areItemsAndComponentsEqual(stack, existing)) {
                    int max = slot.maxCount(existing);
                    int moved = Math.min(stack.method_7947(), max - existing.method_7947());
                    if (moved > 0) {
                        existing.method_7939(existing.method_7947() + moved);
                        stack.method_7934(moved);
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? end - 1 : start; fromLast ? i >= start : i < end; i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(slot.maxCount(stack)));
                    inserted = true;
                    break;
                }
            }
        }
        return inserted;
    }

    /** sendContentUpdates: copies every slot and the cursor to the client's copy. */
    public void method_7623() {
        if (mirror == null || mirror.field_7761.size() != field_7761.size()) {
            return;
        }
        for (int i = 0; i < field_7761.size(); i++) {
            class_1735 slot = mirror.field_7761.get(i);
            slot.field_7871.method_5447(slot.index(), field_7761.get(i).method_7677().method_7972());
        }
        mirror.cursorStack = cursorStack.method_7972();
    }
}
