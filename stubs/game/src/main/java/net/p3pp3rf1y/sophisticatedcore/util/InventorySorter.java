// Stand-in for Sophisticated Core's InventorySorter (InventorySorter): merges a storage's stacks and lays them out again in a chosen order.
package net.p3pp3rf1y.sophisticatedcore.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.inventory.ItemStackKey;

public final class InventorySorter {
    public static final Comparator<Map.Entry<ItemStackKey, Integer>> BY_NAME =
            Comparator.comparing((Map.Entry<ItemStackKey, Integer> entry) -> entry.getKey().getStack().name(), String.CASE_INSENSITIVE_ORDER)
                    .thenComparing(entry -> id(entry).toString());
    public static final Comparator<Map.Entry<ItemStackKey, Integer>> BY_MOD =
            Comparator.comparing((Map.Entry<ItemStackKey, Integer> entry) -> id(entry).namespace()).thenComparing(BY_NAME);
    public static final Comparator<Map.Entry<ItemStackKey, Integer>> BY_COUNT =
            Comparator.comparing((Map.Entry<ItemStackKey, Integer> entry) -> entry.getValue(), Comparator.reverseOrder()).thenComparing(BY_NAME);
    /** By the item's first tag; items without tags come last. */
    public static final Comparator<Map.Entry<ItemStackKey, Integer>> BY_TAGS =
            Comparator.comparing((Map.Entry<ItemStackKey, Integer> entry) -> firstTag(entry), Comparator.nullsLast(Comparator.naturalOrder()))
                    .thenComparing(BY_NAME);

    private InventorySorter() {
    }

    /** Counts each kind of stack over the sortable slots, then refills those slots in order with full stacks. */
    public static void sortHandler(InventoryHandler handler, Comparator<? super Map.Entry<ItemStackKey, Integer>> comparator, Set<Integer> noSortSlots) {
        Map<ItemStackKey, Integer> counts = new LinkedHashMap<>();
        List<Integer> sortableSlots = new ArrayList<>();
        for (int slot = 0; slot < handler.getSlotCount(); slot++) {
            if (noSortSlots.contains(slot)) {
                continue;
            }
            sortableSlots.add(slot);
            class_1799 stack = handler.getStackInSlot(slot);
            if (!stack.method_7960()) {
                counts.merge(new ItemStackKey(stack), stack.method_7947(), Integer::sum);
            }
        }
        List<Map.Entry<ItemStackKey, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(comparator);

        int next = 0;
        for (Map.Entry<ItemStackKey, Integer> entry : entries) {
            int remaining = entry.getValue();
            int maxCount = entry.getKey().getStack().method_7914();
            while (remaining > 0 && next < sortableSlots.size()) {
                int count = Math.min(remaining, maxCount);
                handler.setStackInSlot(sortableSlots.get(next++), entry.getKey().getStack().copyWithCount(count));
                remaining -= count;
            }
        }
        while (next < sortableSlots.size()) {
            handler.setStackInSlot(sortableSlots.get(next++), class_1799.field_8037);
        }
    }

    private static class_2960 id(Map.Entry<ItemStackKey, Integer> entry) {
        return class_7923.field_41178.method_10221(entry.getKey().getStack().method_7909());
    }

    private static String firstTag(Map.Entry<ItemStackKey, Integer> entry) {
        List<String> tags = entry.getKey().getStack().method_7909().tags();
        return tags.isEmpty() ? null : tags.get(0);
    }
}
