// Stand-in for Minecraft's NbtElement (class_2520): common interface of NBT tags plus a binary payload reader.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();

    String method_10714();

    class_2520 method_10707();

    void write(DataOutput out) throws IOException;

    static class_2520 read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("NBT tree too deep");
        }
        // Only byte, int, string, list, compound and int-array tags are read here, and any other
        // type id throws, whereas the game's reader also handles short, long, float, double,
        // byte-array and long-array tags.
        switch (type) {
            case 1: return new class_2481(in.readByte());
            case 3: return new class_2497(in.readInt());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int length = in.readInt();
                if (length < 0) {
                    throw new IOException("Negative list length");
                }
                class_2499 list = new class_2499();
                for (int i = 0; i < length; i++) {
                    list.add(read(elementType, in, depth + 1));
                }
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String name = in.readUTF();
                    compound.method_10566(name, read(t, in, depth + 1));
                }
                return compound;
            }
            case 11: {
                int length = in.readInt();
                if (length < 0) {
                    throw new IOException("Negative int array length");
                }
                int[] values = new int[length];
                for (int i = 0; i < length; i++) {
                    values[i] = in.readInt();
                }
                return new class_2495(values);
            }
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
