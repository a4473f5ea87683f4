// Stand-in for Minecraft's HandledScreen (class_465): the screen of a screen handler.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    /** handler */
    protected final T field_2797;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }
}
