// Stand-in for Brigadier's IntegerArgumentType: an integer argument bounded by min and max.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int value = reader.readInt();
        if (value < min || value > max) {
            reader.setCursor(start);
            String bound = value < min ? "less than " + min : "more than " + max;
            throw new CommandSyntaxException("Integer must not be " + bound + ", found " + value,
                    reader.getString(), start);
        }
        return value;
    }
}
