// Stand-in for Minecraft's EntityArgumentType (class_2186), players() only: parses a name or selector; getPlayers fails when none match.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class class_2186 implements ArgumentType<class_2300> {
    private class_2186() {
    }

    /** players */
    public static class_2186 method_9308() {
        return new class_2186();
    }

    /** getPlayers */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> players = context.getArgument(name, class_2300.class).getPlayers(context.getSource());
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found", null, -1);
        }
        return players;
    }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            char kind = reader.canRead() ? reader.peek() : ' ';
            // Selector arguments in brackets are not read here, unlike Minecraft's parser.
            if ("aprs".indexOf(kind) < 0) {
                throw new CommandSyntaxException("Unknown selector type '@" + kind + "'", reader.getString(), start);
            }
            reader.skip();
            return new class_2300("@" + kind);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) {
            throw new CommandSyntaxException("Invalid name or UUID", reader.getString(), start);
        }
        return new class_2300(name);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List<String> candidates = new ArrayList<>(List.of("@a", "@p", "@r", "@s"));
        if (context.getSource() instanceof class_2168 source) {
            source.method_9211().players().forEach(player -> candidates.add(player.method_7334().getName()));
        }
        return class_2172.method_9265(candidates, builder);
    }
}
