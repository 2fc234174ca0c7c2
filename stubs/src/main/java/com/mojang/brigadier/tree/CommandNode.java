// Stand-in for Mojang's brigadier (not served by any registry here): a tree node, a literal word or a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final Predicate<S> requirement;
    private final SuggestionProvider<S> suggestions;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public String getName() { return name; }
    public boolean isLiteral() { return type == null; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }

    /** Adds a child, or merges it into one of the same name and kind (its command wins, its children are added). */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null || old.isLiteral() != node.isLiteral()) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) old.command = node.command;
        node.getChildren().forEach(old::addChild);
    }

    /** Whether this is a literal equal to the word at the cursor (up to a space or the end). */
    public boolean matchesLiteral(StringReader reader) {
        int end = reader.getString().indexOf(' ', reader.getCursor());
        return isLiteral() && reader.getString().substring(reader.getCursor(), end < 0 ? reader.getString().length() : end).equals(name);
    }

    /** Reads this node at the cursor; returns the context moved on to it, holding its argument value if any. */
    public CommandContext<S> parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        if (type != null) return context.with(this, name, type.parse(reader));
        if (!matchesLiteral(reader)) throw new CommandSyntaxException("Expected literal " + name, reader);
        reader.setCursor(reader.getCursor() + name.length());
        return context.with(this, null, null);
    }

    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        if (suggestions != null) return suggestions.getSuggestions(context, builder);
        if (type != null) return type.listSuggestions(context, builder);
        if (name.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) builder.suggest(name);
        return builder.buildFuture();
    }
}
