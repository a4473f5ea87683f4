// Stand-in for Minecraft's PacketCodecs (class_9135): an int codec and a UTF-8 string codec.
package net.minecraft;

import java.nio.charset.StandardCharsets;

public final class class_9135 {
    /** INTEGER */
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        @Override
        public Integer decode(class_9129 buf) {
            return buf.readInt();
        }

        @Override
        public void encode(class_9129 buf, Integer value) {
            buf.writeInt(value);
        }
    };
    /** STRING */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            return new String(buf.readBytes(buf.readInt()), StandardCharsets.UTF_8);
        }

        @Override
        public void encode(class_9129 buf, String value) {
            // The length prefix is a four-byte int with no limit, where the game writes a VarInt
            // and caps the string's length.
            byte[] data = value.getBytes(StandardCharsets.UTF_8);
            buf.writeInt(data.length);
            buf.writeBytes(data);
        }
    };

    private class_9135() {
    }
}
