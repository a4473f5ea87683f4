// Stand-in for Minecraft's Text (class_2561): literal text with a style and siblings, saved as NBT.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    /**
     * content() gives a plain string in this stub, while the game's Text gives a TextContent,
     * which may be a translation, score or keybind rather than literal text.
     */
    String content();

    class_2583 method_10866();

    List<class_2561> method_10855();

    /** The plain text of this text and its siblings. */
    default String getString() {
        StringBuilder builder = new StringBuilder(content());
        method_10855().forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    static class_2487 toNbt(class_2561 text) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("text", text.content());
        nbt.method_10582("style", text.method_10866().codes());
        class_2499 extra = new class_2499();
        text.method_10855().forEach(sibling -> extra.add(toNbt(sibling)));
        nbt.method_10566("extra", extra);
        return nbt;
    }

    static class_5250 fromNbt(class_2487 nbt) {
        class_5250 text = method_43470(nbt.method_10558("text")).method_10862(class_2583.fromCodes(nbt.method_10558("style")));
        class_2499 extra = nbt.method_10554("extra", 10);
        for (int index = 0; index < extra.size(); index++) {
            text.method_10852(fromNbt(extra.getCompound(index)));
        }
        return text;
    }
}
