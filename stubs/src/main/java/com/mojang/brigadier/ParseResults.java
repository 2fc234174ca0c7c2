// Stand-in for Mojang's brigadier (not served by any registry here): outcome of parsing one input.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The context reached, the reader at the first unparsed character, and the parse error (null if none). */
public record ParseResults<S>(CommandContext<S> context, StringReader reader, CommandSyntaxException exception) {
    public CommandContext<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
    public CommandSyntaxException getException() { return exception; }
}
