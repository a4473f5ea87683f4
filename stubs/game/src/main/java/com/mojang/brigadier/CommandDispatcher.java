// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses, executes and completes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Failure failure = new Failure();
        Match<S> match = parse(root, new StringReader(input), new LinkedHashMap<>(), source, true, failure);
        if (match == null) {
            if (failure.error != null) {
                throw failure.error;
            }
            if (failure.stop >= 0) {
                throw new CommandSyntaxException("Incorrect argument for command", input, failure.stop);
            }
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, 0);
        }
        return match.node().getCommand().run(new CommandContext<>(source, match.args()));
    }

    /**
     * complete is not a Brigadier method; Brigadier completes through getCompletionSuggestions on
     * ParseResults, returning a future of Suggestions.
     */
    public List<String> complete(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        String partial = input.substring(start);
        StringReader reader = new StringReader(start == 0 ? "" : input.substring(0, start - 1));
        Match<S> match = parse(root, reader, new LinkedHashMap<>(), source, false, new Failure());
        if (match == null) {
            return new ArrayList<>();
        }
        Set<String> result = new LinkedHashSet<>();
        CommandContext<S> context = new CommandContext<>(source, match.args());
        for (CommandNode<S> child : match.node().getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child.isLiteral()) {
                if (child.getName().startsWith(partial)) {
                    result.add(child.getName());
                }
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                result.addAll((child.getSuggestionsProvider() != null
                        ? child.getSuggestionsProvider().getSuggestions(context, builder)
                        : child.getType().listSuggestions(context, builder)).join().getList());
            } catch (CommandSyntaxException ignored) {
                // A provider that cannot suggest simply contributes nothing.
            }
        }
        return new ArrayList<>(result);
    }

    // Depth-first walk: returns the first node that consumes all input (executable if required).
    private Match<S> parse(CommandNode<S> node, StringReader reader, Map<String, Object> args, S source,
            boolean needCommand, Failure failure) {
        // Unlike Brigadier, which tries every relevant child and keeps the best-ranked parse, this
        // returns the first child whose subtree consumes the input, and redirects and forks are
        // never followed.
        if (!reader.canRead()) {
            if (!needCommand || node.getCommand() != null) {
                return new Match<>(node, args);
            }
            failure.record(new CommandSyntaxException("Unknown or incomplete command, see below for error",
                    reader.getString(), reader.getCursor()));
            return null;
        }
        if (node != root) {
            reader.skip(); // the single space separating words
        }
        int start = reader.getCursor();
        int end = reader.getString().indexOf(' ', start);
        String word = reader.getString().substring(start, end < 0 ? reader.getString().length() : end);
        CommandNode<S> literal = node.getChild(word);
        List<CommandNode<S>> candidates = new ArrayList<>();
        if (literal != null && literal.isLiteral()) {
            candidates.add(literal);
        } else if (!word.isEmpty()) {
            node.getChildren().stream().filter(child -> !child.isLiteral()).forEach(candidates::add);
        }
        candidates.removeIf(child -> !child.canUse(source));
        for (CommandNode<S> child : candidates) {
            reader.setCursor(start);
            Map<String, Object> childArgs = args;
            try {
                if (child.isLiteral()) {
                    reader.setCursor(start + word.length());
                } else {
                    Object value = child.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, "
                                + "but found trailing data", reader.getString(), reader.getCursor());
                    }
                    childArgs = new LinkedHashMap<>(args);
                    childArgs.put(child.getName(), value);
                }
            } catch (CommandSyntaxException e) {
                failure.record(e);
                continue;
            }
            Match<S> match = parse(child, reader, childArgs, source, needCommand, failure);
            if (match != null) {
                return match;
            }
        }
        if (node != root) {
            failure.stop = Math.max(failure.stop, start);
        }
        return null;
    }

    private record Match<S>(CommandNode<S> node, Map<String, Object> args) { }

    private static final class Failure {
        private CommandSyntaxException error;
        private int stop = -1;

        private void record(CommandSyntaxException e) {
            if (error == null || e.getCursor() > error.getCursor()) {
                error = e;
            }
        }
    }
}
