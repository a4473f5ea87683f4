// Stand-in for Minecraft's ScreenHandlerType (class_3917): how a client builds its handler; the six chest types.
package net.minecraft;

/**
 * Only the six generic 9xN chest types exist here, and the constructor takes no FeatureSet, unlike
 * the game's ScreenHandlerType.
 */
public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18664 = chest(1);
    public static final class_3917<class_1707> field_18665 = chest(2);
    public static final class_3917<class_1707> field_17326 = chest(3);
    public static final class_3917<class_1707> field_18666 = chest(4);
    public static final class_3917<class_1707> field_18667 = chest(5);
    public static final class_3917<class_1707> field_17327 = chest(6);

    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory) {
        this.factory = factory;
    }

    /** create: the client's handler for an opened screen. */
    public T method_17359(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    private static class_3917<class_1707> chest(int rows) {
        class_3917<class_1707>[] type = new class_3917[1];
        type[0] = new class_3917<>((syncId, inventory) -> new class_1707(type[0], syncId, inventory, rows));
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("minecraft", "generic_9x" + rows), type[0]);
    }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
