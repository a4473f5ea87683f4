// Stand-in for Minecraft's Style (class_2583): an immutable colour and set of text formats.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public record class_2583(class_124 color, Set<class_124> formats) {
    public static final class_2583 field_24360 = new class_2583(null, Set.of());

    /** withFormatting: a colour replaces the colour, a format is added, reset gives the empty style. */
    public class_2583 method_27706(class_124 formatting) {
        if (formatting == class_124.field_1070) {
            return field_24360;
        }
        if (formatting.isColor()) {
            return new class_2583(formatting, formats);
        }
        Set<class_124> next = formats.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formats);
        next.add(formatting);
        return new class_2583(color, Set.copyOf(next));
    }

    /** The style as legacy codes, for display and saving. */
    public String codes() {
        StringBuilder codes = new StringBuilder();
        if (color != null) {
            codes.append(color.code);
        }
        formats.stream().sorted().forEach(format -> codes.append(format.code));
        return codes.toString();
    }

    public static class_2583 fromCodes(String codes) {
        class_2583 style = field_24360;
        for (char code : codes.toCharArray()) {
            style = style.method_27706(class_124.method_544(code));
        }
        return style;
    }
}
