// Stand-in for Mojang's brigadier (not served by any registry here): holds the command tree, parses, runs and suggests.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null); // never parsed itself

    /** Adds a top-level literal (merged into an existing one of the same name) and returns its node. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public ParseResults<S> parse(String input, S source) {
        return parse(root, new StringReader(input), new CommandContext<>(source, Map.of(), root));
    }

    /** Tries the usable children at the cursor (a literal equal to the next word, else all argument children); keeps the best. */
    private ParseResults<S> parse(CommandNode<S> node, StringReader reader, CommandContext<S> context) {
        S source = context.getSource();
        List<CommandNode<S>> children = node.getChildren().stream().filter(c -> c.canUse(source) && c.matchesLiteral(reader)).toList();
        if (children.isEmpty()) children = node.getChildren().stream().filter(c -> c.canUse(source) && !c.isLiteral()).toList();
        ParseResults<S> best = null;
        for (CommandNode<S> child : children) {
            StringReader r = new StringReader(reader);
            ParseResults<S> result;
            try {
                CommandContext<S> next = child.parse(r, context);
                if (r.canRead() && r.peek() != ' ')
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", r);
                if (r.canRead(2)) {
                    r.skip();
                    result = parse(child, r, next);
                } else {
                    result = new ParseResults<>(next, r, null); // a lone trailing space stays unparsed
                }
            } catch (CommandSyntaxException e) {
                result = new ParseResults<>(context, reader, e);
            }
            if (best == null || score(result) > score(best)) best = result;
        }
        return best != null ? best : new ParseResults<>(context, reader, null);
    }

    /** Fully parsed beats error-free beats failed; then the furthest cursor wins. */
    private static long score(ParseResults<?> r) {
        return (r.getException() != null ? 0 : r.getReader().canRead() ? 1L << 32 : 2L << 32) + r.getReader().getCursor();
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getException() != null) throw parse.getException();
        StringReader reader = parse.getReader();
        CommandNode<S> node = parse.getContext().getNode();
        if (reader.canRead()) throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", reader);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command", reader);
        return node.getCommand().run(parse.getContext());
    }

    /** Completes the text after the input's last space from the children of the node that the words before it reach. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        S source = parse.getContext().getSource();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> before = parse(input.substring(0, Math.max(start - 1, 0)), source);
        if (before.getException() != null || before.getReader().canRead()) return Suggestions.empty();
        List<Suggestions> found = new ArrayList<>();
        for (CommandNode<S> child : before.getContext().getNode().getChildren()) {
            if (!child.canUse(source)) continue;
            try {
                found.add(child.listSuggestions(before.getContext(), new SuggestionsBuilder(input, start)).join());
            } catch (CommandSyntaxException | RuntimeException e) {
                // a failing provider contributes nothing
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(found));
    }
}
