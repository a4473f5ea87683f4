// Stand-in for Minecraft's Formatting (class_124): the sixteen colours, the five styles and reset, by their legacy code.
package net.minecraft;

public enum class_124 {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), field_1070('r');

    public final char code;

    class_124(char code) {
        this.code = code;
    }

    public boolean isColor() {
        return ordinal() < 16;
    }

    /** byCode: case-insensitive, null when the code is unknown. */
    public static class_124 method_544(char code) {
        char lower = Character.toLowerCase(code);
        for (class_124 formatting : values()) {
            if (formatting.code == lower) {
                return formatting;
            }
        }
        return null;
    }
}
