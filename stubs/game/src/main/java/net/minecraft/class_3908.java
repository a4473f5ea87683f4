// Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908): a screen handler factory with a title.
package net.minecraft;

public interface class_3908 extends class_1270 {
    /** getDisplayName */
    class_2561 method_5476();
}
