// Stand-in for Minecraft's Item (class_1792): a max stack count, tags, and a use that by default does nothing.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final List<String> tags;

    public class_1792(int maxCount, String... tags) {
        this.maxCount = maxCount;
        this.tags = List.of(tags);
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    public List<String> tags() {
        return tags;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** use: the item's normal use; plain items pass. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** The default name: the id's path in words, "gray_stained_glass_pane" as "Gray Stained Glass Pane". */
    public String defaultName() {
        StringBuilder name = new StringBuilder();
        for (String word : String.valueOf(class_7923.field_41178.method_10221(this).path()).split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }
}
