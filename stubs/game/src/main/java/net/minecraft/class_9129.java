// Stand-in for Minecraft's RegistryByteBuf (class_9129): a byte buffer written and then read back.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    /**
     * A buffer made here can only be written, and one made from bytes can only be read; the game's
     * buffer reads back what was written into it.
     */
    public class_9129() {
        this.in = null;
    }

    public class_9129(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public void writeInt(int value) {
        try {
            out.writeInt(value);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public int readInt() {
        try {
            return in.readInt();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public void writeBytes(byte[] data) {
        bytes.writeBytes(data);
    }

    public byte[] readBytes(int length) {
        try {
            return in.readNBytes(length);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
