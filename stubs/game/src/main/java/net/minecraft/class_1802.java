// Stand-in for Minecraft's Items (class_1802): the items the mod names, plus a few ordinary ones to play with.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = register("air", 64);
    public static final class_1792 field_20391 = register("stone", 64, "minecraft:base_stone_overworld");
    public static final class_1792 field_8407 = register("paper", 64);

    static {
        register("dirt", 64, "minecraft:dirt");
        register("cobblestone", 64, "minecraft:stone_crafting_materials");
        register("oak_log", 64, "minecraft:logs", "minecraft:oak_logs");
        register("diamond", 64, "c:gems");
        register("emerald", 64, "c:gems");
        register("apple", 64);
        register("diamond_sword", 1, "minecraft:swords");
        register("ender_pearl", 16);
        register("arrow", 64, "minecraft:arrows");
        register("chest", 64);
        register("ender_chest", 64);
        register("gray_stained_glass_pane", 64);
        register("echo_shard", 64);
        register("amethyst_shard", 64);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", "snowball"), new class_1792(16) {
            @Override
            public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
                // Only uses up one snowball outside creative mode; Minecraft's snowball also plays
                // a sound and throws a projectile.
                class_1799 stack = user.method_5998(hand);
                if (!user.method_31549().field_7477) {
                    stack.method_7934(1);
                }
                return class_1271.method_22427(stack);
            }
        });
    }

    private class_1802() {
    }

    private static class_1792 register(String path, int maxCount, String... tags) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), new class_1792(maxCount, tags));
    }
}
