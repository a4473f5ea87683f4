// Stand-in for Minecraft's ComponentType (class_9331): an item component's id and how its value is saved as NBT.
package net.minecraft;

import java.util.function.Function;

public record class_9331<T>(String id, Function<T, class_2520> encoder, Function<class_2520, T> decoder) {
}
