// Stand-in for Mojang's brigadier (not served by any registry here): a cursor over command input.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public StringReader(StringReader other) { this.string = other.string; this.cursor = other.cursor; }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead(int length) { return cursor + length <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    /** Reads up to the next space or double quote (possibly nothing). */
    public String readUnquotedString() {
        // Unlike Brigadier, which stops at any character outside 0-9, A-Z, a-z, _, -, . and +,
        // this stub stops only at a space or a double quote.
        int start = cursor;
        while (canRead() && peek() != ' ' && peek() != '"') cursor++;
        return string.substring(start, cursor);
    }

    /** Reads a "double quoted" string, if the cursor is at a quote, with \" and \\ as the only escapes; else a word. */
    public String readString() throws CommandSyntaxException {
        // Brigadier also opens a quoted string with a single quote; this stub does so only with a
        // double quote.
        if (!canRead() || peek() != '"') return readUnquotedString();
        StringBuilder sb = new StringBuilder();
        for (cursor++; canRead(); cursor++) {
            char c = peek();
            if (c == '"') {
                cursor++;
                return sb.toString();
            }
            if (c == '\\') {
                if (!canRead(2) || string.charAt(cursor + 1) != '"' && string.charAt(cursor + 1) != '\\')
                    throw new CommandSyntaxException("Invalid escape sequence in quoted string", this);
                c = string.charAt(++cursor);
            }
            sb.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string", this);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '-')) cursor++;
        String number = string.substring(start, cursor);
        if (number.isEmpty()) throw new CommandSyntaxException("Expected integer", this);
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "'", this);
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        String value = readString();
        if (value.isEmpty()) throw new CommandSyntaxException("Expected bool", this);
        if (value.equals("true") || value.equals("false")) return value.equals("true");
        cursor = start;
        throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + value + "'", this);
    }
}
