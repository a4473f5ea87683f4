// Stand-in for Minecraft's Registry (class_2378): entries by identifier, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    /** register: fails when the id is taken. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    /** containsId */
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    /** get: null when absent. */
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    /** getId */
    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
