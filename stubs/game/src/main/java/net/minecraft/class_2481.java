// Stand-in for Minecraft's NbtByte (class_2481): an immutable byte tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2481 implements class_2520 {
    private final byte value;

    public class_2481(byte value) { this.value = value; }

    public byte value() { return value; }

    @Override public byte method_10711() { return 1; }
    /**
     * Gives "1" for 1, without the b suffix of the game's text form, "1b".
     */
    @Override public String method_10714() { return Byte.toString(value); }
    @Override public class_2520 method_10707() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public boolean equals(Object o) { return o instanceof class_2481 other && other.value == value; }
    @Override public int hashCode() { return Byte.hashCode(value); }
    @Override public String toString() { return method_10714(); }
}
