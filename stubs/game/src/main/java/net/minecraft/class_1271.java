// Stand-in for Minecraft's TypedActionResult (class_1271): a result and the value it carries.
package net.minecraft;

public record class_1271<T>(class_1269 result, T value) {
    /** pass */
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.PASS, value);
    }

    /** fail */
    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.FAIL, value);
    }

    /** success */
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(class_1269.SUCCESS, value);
    }
}
