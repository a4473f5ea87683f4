// Stand-in for Brigadier's Suggestions: an ordered list of suggested texts.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<String> list;

    Suggestions(List<String> list) { this.list = List.copyOf(list); }
    public List<String> getList() { return list; }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }
}
