// Stand-in for Minecraft's KeyBinding (class_304): a named key that counts its presses until they are read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every registered binding. */
    public static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private int timesPressed;

    /** The category only groups bindings in the controls menu, which the stand-in has none of. */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
    }

    /** Whether a keyboard press of this GLFW key code is bound here. */
    public boolean isKey(int keyCode) {
        return type == class_3675.class_307.field_1668 && code == keyCode;
    }

    public void press() {
        timesPressed++;
    }

    /** wasPressed: consumes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** getTranslationKey */
    public String getTranslationKey() {
        return translationKey;
    }
}
