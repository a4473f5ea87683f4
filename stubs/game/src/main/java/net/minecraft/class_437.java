// Stand-in for Minecraft's Screen (class_437): a titled screen of the window's size holding widgets, built again by each init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    public List<class_339> children() {
        return children;
    }

    /** Sets the size, drops the widgets and runs init, as the game does on opening and resizing. */
    public void init(int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** addDrawableChild */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }
}
