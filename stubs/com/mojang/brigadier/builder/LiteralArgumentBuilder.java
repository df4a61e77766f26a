// Stand-in for Brigadier (not served here): a node that matches one fixed word.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    public int matches(String input, int start) {
        return input.startsWith(literal, start) ? start + literal.length() : -1;
    }
}
