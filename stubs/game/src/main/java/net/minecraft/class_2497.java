// Stand-in for Minecraft's NbtInt (class_2497): an immutable int tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2497 implements class_2520 {
    private final int value;

    public class_2497(int value) { this.value = value; }

    public int value() { return value; }

    @Override public byte method_10711() { return 3; }
    @Override public String method_10714() { return Integer.toString(value); }
    @Override public class_2520 method_10707() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public boolean equals(Object o) { return o instanceof class_2497 other && other.value == value; }
    @Override public int hashCode() { return Integer.hashCode(value); }
    @Override public String toString() { return method_10714(); }
}
