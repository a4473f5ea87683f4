// Stand-in for Brigadier's StringReader: a cursor over the command input with small readers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isUnquotedChar(peek())) {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        // Unlike Brigadier, which also reads '.' into an integer and then rejects text like 1.5 as
        // invalid, this stops at the dot.
        while (canRead() && (peek() >= '0' && peek() <= '9' || peek() == '-')) {
            cursor++;
        }
        String text = string.substring(start, cursor);
        if (text.isEmpty()) {
            throw new CommandSyntaxException("Expected integer", string, cursor);
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + text + "'", string, cursor);
        }
    }

    private static boolean isUnquotedChar(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
