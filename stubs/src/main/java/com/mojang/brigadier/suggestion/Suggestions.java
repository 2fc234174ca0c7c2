// Stand-in for Mojang's brigadier (not served by any registry here): completions, sorted and one per text.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

/**
 * Brigadier's constructor keeps the given list; this one sorts it case-insensitively and keeps one
 * suggestion per text.
 */
public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(Collection<Suggestion> suggestions) {
        Map<String, Suggestion> byText = new TreeMap<>(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
        for (Suggestion s : suggestions) byText.putIfAbsent(s.getText(), s);
        list = List.copyOf(byText.values());
    }

    public List<Suggestion> getList() { return list; }
    public boolean isEmpty() { return list.isEmpty(); }
    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(List.of())); }
    public static Suggestions merge(Collection<Suggestions> all) { return new Suggestions(all.stream().flatMap(s -> s.list.stream()).toList()); }
    @Override public String toString() { return list.toString(); }
}
