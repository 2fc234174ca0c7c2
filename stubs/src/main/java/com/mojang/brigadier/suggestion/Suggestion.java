// Stand-in for Mojang's brigadier (not served by any registry here): one completion; text replaces the input from start.
package com.mojang.brigadier.suggestion;

public record Suggestion(int start, String text) {
    public String getText() { return text; }
    @Override public String toString() { return text; }
}
