// Stand-in for Brigadier (not served here): a node that reads a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public int matches(String input, int start) {
        // Any text matches here, while Brigadier argument types can reject text with a syntax
        // error.
        return type.end(input, start);
    }

    @Override
    public void parse(String text, Map<String, Object> arguments) {
        arguments.put(name, type.parse(text));
    }
}
