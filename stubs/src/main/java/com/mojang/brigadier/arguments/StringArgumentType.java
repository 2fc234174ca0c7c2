// Stand-in for Mojang's brigadier (not served by any registry here): one word or a "quoted phrase".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType string() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        boolean quoted = reader.canRead() && reader.peek() == '"';
        String value = reader.readString();
        // Brigadier returns an empty unquoted word as ""; this stub throws instead.
        if (value.isEmpty() && !quoted) throw new CommandSyntaxException("Expected string", reader);
        return value;
    }
}
