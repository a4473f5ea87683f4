// Stand-in for Minecraft's Identifier (class_2960): a namespace:path id.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** of */
    public static class_2960 method_60655(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9/._-]*")) {
            // The game throws its own InvalidIdentifierException here, not
            // IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        }
        return new class_2960(namespace, path);
    }

    /** tryParse: null when malformed; a bare path means minecraft:path. */
    public static class_2960 method_12829(String text) {
        if (text == null) {
            return null;
        }
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = colon < 0 ? text : text.substring(colon + 1);
        try {
            return method_60655(namespace.isEmpty() ? "minecraft" : namespace, path);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
