// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and its components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null || item == class_1802.AIR || count <= 0;
    }

    /** getItem */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** decrement */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** getMaxCount */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** copyWithCount */
    public class_1799 copyWithCount(int count) {
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** split: takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = copyWithCount(taken);
        method_7934(taken);
        return split;
    }

    /** set: sets a component, returning the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** get: null when the component is not set or the stack is empty. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return method_7960() ? null : (T) components.get(type);
    }

    /** The custom name, else the item's default name. */
    public String name() {
        class_2561 name = method_57824(class_9334.field_49631);
        return name != null ? name.getString() : method_7909().defaultName();
    }

    public static boolean areItemsAndComponentsEqual(class_1799 first, class_1799 second) {
        return first.method_7909() == second.method_7909() && first.components.equals(second.components);
    }

    /** Saves as {id, count, components}. */
    @SuppressWarnings("unchecked")
    public class_2487 encode() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(item)));
        nbt.method_10569("count", count);
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> saved.method_10566(type.id(), ((class_9331<Object>) type).encoder().apply(value)));
        nbt.method_10566("components", saved);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    public static class_1799 fromNbt(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(nbt.method_10558("id")));
        if (item == null) {
            return field_8037;
        }
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        class_2487 saved = nbt.getCompound("components");
        for (String key : saved.getKeys()) {
            class_9331<Object> type = (class_9331<Object>) class_9334.BY_ID.get(key);
            if (type != null) {
                stack.components.put(type, type.decoder().apply(saved.get(key)));
            }
        }
        return stack;
    }

    @Override
    public boolean equals(Object other) {
        // Compares count, item and components here; Minecraft's ItemStack keeps Object's identity
        // equals and hashCode.
        return other instanceof class_1799 stack && method_7947() == stack.method_7947() && areItemsAndComponentsEqual(this, stack);
    }

    @Override
    public int hashCode() {
        return Objects.hash(method_7909(), method_7947(), components);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + "x " + item + " \"" + name() + "\""
                + (components.containsKey(class_9334.field_49628) ? " data=" + components.get(class_9334.field_49628) : "");
    }
}
