// Stand-in for Mojang's brigadier (not served by any registry here): source and parsed arguments of a command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;
import java.lang.invoke.MethodType;
import java.util.*;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;
    private final CommandNode<S> node;

    public CommandContext(S source, Map<String, Object> arguments, CommandNode<S> node) {
        this.source = source;
        this.arguments = Map.copyOf(arguments);
        this.node = node;
    }

    public S getSource() { return source; }
    /** The last node parsed (the dispatcher's root when nothing was). */
    public CommandNode<S> getNode() { return node; }

    /** A copy moved on to {@code next}, with argument {@code name} added unless it is null. */
    public CommandContext<S> with(CommandNode<S> next, String name, Object value) {
        Map<String, Object> args = new HashMap<>(arguments);
        if (name != null) args.put(name, value);
        return new CommandContext<>(source, args, next);
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        if (!MethodType.methodType(clazz).wrap().returnType().isInstance(value))
            throw new IllegalArgumentException("Argument '" + name + "' is a " + value.getClass().getSimpleName() + ", not " + clazz);
        return (V) value;
    }
}
