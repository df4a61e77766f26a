// Stand-in for Brigadier (not served here): how an argument node reads its part of the input.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** Where the argument that starts at {@code start} ends in {@code input}. */
    int end(String input, int start);

    T parse(String text);
}
