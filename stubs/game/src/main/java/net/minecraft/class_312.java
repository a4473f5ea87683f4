// Stand-in for Minecraft's Mouse (class_312): the cursor position in the window, read from GLFW.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_312 {
    private final class_1041 window;

    public class_312(class_1041 window) {
        this.window = window;
    }

    /** getX */
    public double method_1603() {
        return cursor()[0];
    }

    /** getY */
    public double method_1604() {
        return cursor()[1];
    }

    /**
     * Polls GLFW on each call; the game's Mouse keeps the position its cursor callbacks last
     * reported.
     */
    private double[] cursor() {
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window.method_4490(), x, y);
        return new double[] {x[0], y[0]};
    }
}
