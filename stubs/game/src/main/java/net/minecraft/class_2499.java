// Stand-in for Minecraft's NbtList (class_2499): a list tag whose elements all share one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> value = new ArrayList<>();

    public byte heldType() { return value.isEmpty() ? 0 : value.get(0).method_10711(); }

    private void checkType(class_2520 element, boolean anyTypeAllowed) {
        if (!anyTypeAllowed && element.method_10711() != heldType()) {
            throw new UnsupportedOperationException("Cannot add tag of type " + element.method_10711() + " to list of type " + heldType());
        }
    }

    @Override public class_2520 get(int index) { return value.get(index); }
    @Override public class_2520 set(int index, class_2520 element) {
        // Lets the only element be replaced by one of another type, which the game's list refuses
        // once its type is set.
        checkType(element, value.size() == 1);
        return value.set(index, element);
    }
    @Override public void add(int index, class_2520 element) {
        checkType(element, value.isEmpty());
        value.add(index, element);
    }
    @Override public class_2520 remove(int index) { return value.remove(index); }
    @Override public int size() { return value.size(); }

    public class_2487 getCompound(int index) {
        return index >= 0 && index < value.size() && value.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    public String getString(int index) {
        return index >= 0 && index < value.size() ? value.get(index).method_10714() : "";
    }

    @Override public byte method_10711() { return 9; }
    @Override public String method_10714() {
        return value.stream().map(class_2519::quoted).collect(Collectors.joining(",", "[", "]"));
    }
    @Override public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        value.forEach(e -> copy.value.add(e.method_10707()));
        return copy;
    }
    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(heldType());
        out.writeInt(value.size());
        for (class_2520 e : value) {
            e.write(out);
        }
    }
    @Override public String toString() { return method_10714(); }
}
