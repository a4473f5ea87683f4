// Stand-in for Brigadier's LiteralArgumentBuilder: builds a node matching a fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String name;

    private LiteralArgumentBuilder(String name) { this.name = name; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override
    public CommandNode<S> build() {
        return addChildren(new CommandNode<>(name, null, command, requirement, null));
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }
}
