// Stand-in for Minecraft's Window (class_1041): a real GLFW window with no graphics context, for the cursor calls.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public final class class_1041 {
    private final long handle;
    private final int width;
    private final int height;

    public class_1041(int width, int height, String title) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("Could not initialise GLFW (is there a display?)");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_TRUE);
        this.handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("Could not create the GLFW window");
        }
        this.width = width;
        this.height = height;
    }

    /** getHandle */
    public long method_4490() {
        return handle;
    }

    /**
     * Fixed at construction and never updated on resize, unlike the game's Window, whose size
     * follows the framebuffer.
     */
    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
