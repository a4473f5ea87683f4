// Stand-in for Minecraft's NbtComponent (class_9279): an item's custom data, an NBT compound kept as a private copy.
package net.minecraft;

public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** of */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279((class_2487) nbt.method_10707());
    }

    /** isEmpty */
    public boolean method_57458() {
        return nbt.isEmpty();
    }

    /** copyNbt */
    public class_2487 method_57461() {
        return (class_2487) nbt.method_10707();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9279 component && nbt.equals(component.nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.method_10714();
    }
}
