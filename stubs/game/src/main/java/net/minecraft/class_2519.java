// Stand-in for Minecraft's NbtString (class_2519): an immutable string tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = Objects.requireNonNull(value); }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    public String value() { return value; }

    /** SNBT-like rendering of a nested element: strings quoted, others via asString. */
    static String quoted(class_2520 e) {
        return e instanceof class_2519 s ? "\"" + s.value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : e.method_10714();
    }

    @Override public byte method_10711() { return 8; }
    @Override public String method_10714() { return value; }
    @Override public class_2520 method_10707() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public boolean equals(Object o) { return o instanceof class_2519 other && other.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return method_10714(); }
}
