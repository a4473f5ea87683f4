// Stand-in for Minecraft's DataComponentTypes (class_9334): the four item components the mod sets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class class_9334 {
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name", class_2561::toNbt, nbt -> class_2561.fromNbt((class_2487) nbt));
    /** LORE */
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore", lore -> {
        class_2499 lines = new class_2499();
        lore.lines().forEach(line -> lines.add(class_2561.toNbt(line)));
        return lines;
    }, nbt -> {
        List<class_2561> lines = new ArrayList<>();
        for (class_2520 line : (class_2499) nbt) {
            lines.add(class_2561.fromNbt((class_2487) line));
        }
        return new class_9290(lines);
    });
    /** ENCHANTMENT_GLINT_OVERRIDE */
    public static final class_9331<Boolean> field_49641 = new class_9331<>("minecraft:enchantment_glint_override",
            value -> new class_2481((byte) (value ? 1 : 0)), nbt -> ((class_2481) nbt).value() != 0);
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data",
            class_9279::method_57461, nbt -> class_9279.method_57456((class_2487) nbt));

    /**
     * Only this stub has this id lookup; Minecraft's DataComponentTypes finds types through a
     * registry and defines many more than these four.
     */
    public static final Map<String, class_9331<?>> BY_ID = Map.of(field_49631.id(), field_49631, field_49632.id(), field_49632,
            field_49641.id(), field_49641, field_49628.id(), field_49628);

    private class_9334() {
    }
}
