// Stand-in for Minecraft's NbtCompound (class_2487): an ordered map of named tags.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, unlike the game's compound, whose hash map has no set key order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }
    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }
    public void method_10569(String key, int value) { entries.put(key, new class_2497(value)); }
    public void putByte(String key, byte value) { entries.put(key, new class_2481(value)); }
    public void putBoolean(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new class_2495(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        // Type 99 matches only byte and int tags here, where the game counts every numeric tag
        // type.
        return e != null && (type == 99 ? e.method_10711() == 1 || e.method_10711() == 3 : e.method_10711() == type);
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 array && array.value().length == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) {
            throw new IllegalArgumentException("No UUID stored under " + key);
        }
        int[] a = ((class_2495) entries.get(key)).value();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.value() : ""; }

    public int method_10550(String key) {
        class_2520 e = entries.get(key);
        // Only int and byte tags are read; the game's compound reads any numeric tag this way.
        return e instanceof class_2497 i ? i.value() : e instanceof class_2481 b ? b.value() : 0;
    }

    public byte getByte(String key) {
        class_2520 e = entries.get(key);
        // As with ints, only byte and int tags are read, not every numeric tag as in the game.
        return e instanceof class_2481 b ? b.value() : e instanceof class_2497 i ? (byte) i.value() : 0;
    }

    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.heldType() == type) ? list : new class_2499();
    }

    public class_2487 getCompound(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public class_2520 get(String key) { return entries.get(key); }
    public Set<String> getKeys() { return entries.keySet(); }
    public void remove(String key) { entries.remove(key); }
    public boolean isEmpty() { return entries.isEmpty(); }
    public int size() { return entries.size(); }

    @Override public byte method_10711() { return 10; }
    @Override public String method_10714() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + class_2519.quoted(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
    @Override public class_2520 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, e) -> copy.entries.put(key, e.method_10707()));
        return copy;
    }
    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            out.writeByte(entry.getValue().method_10711());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 other && other.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() { return method_10714(); }
}
