// Stand-in for Mojang's brigadier (not served by any registry here): a parse or execution error.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

/** getMessage() is getRawMessage() plus, if the input is known, " at position N: <input up to N><--[HERE]". */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String rawMessage;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(input == null ? message : message + " at position " + cursor + ": " + input.substring(0, cursor) + "<--[HERE]");
        this.rawMessage = message;
        this.cursor = cursor;
    }

    public CommandSyntaxException(String message, StringReader reader) { this(message, reader.getString(), reader.getCursor()); }
    public CommandSyntaxException(String message) { this(message, null, -1); }

    public String getRawMessage() { return rawMessage; }
    /** Position in the input where parsing failed, or -1 if unknown. */
    public int getCursor() { return cursor; }
}
