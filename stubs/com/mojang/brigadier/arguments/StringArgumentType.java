// Stand-in for Brigadier (not served here): string arguments, one word or the rest of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public int end(String input, int start) {
        // word() here runs to the next space, while Brigadier's word reads only letters, digits
        // and _ - . +.
        int space = input.indexOf(' ', start);
        return greedy || space < 0 ? input.length() : space;
    }

    @Override
    public String parse(String text) {
        return text;
    }
}
