// Stand-in for Minecraft's ClickableWidget (class_339): a widget with a message, a place and size, that may be inactive.
package net.minecraft;

public abstract class class_339 {
    private final class_2561 message;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    /** active: an inactive widget ignores presses. */
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }
}
