// Stand-in for Minecraft's NbtIntArray (class_2495): an int array tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) { this.value = value; }

    public int[] value() { return value; }

    @Override public byte method_10711() { return 11; }
    @Override public String method_10714() {
        return Arrays.stream(value).mapToObj(Integer::toString).collect(Collectors.joining(",", "[I;", "]"));
    }
    @Override public class_2520 method_10707() { return new class_2495(value.clone()); }
    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (int v : value) {
            out.writeInt(v);
        }
    }
    @Override public boolean equals(Object o) { return o instanceof class_2495 other && Arrays.equals(other.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    @Override public String toString() { return method_10714(); }
}
