// Stand-in for Brigadier (not served here): a tree of literal and argument nodes that reads the input
// word by word and runs the command of the node where the input ends.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public boolean hasRoot(String name) {
        return roots.stream().anyMatch(root -> root.matches(name, 0) == name.length());
    }

    public int execute(String input) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        int position = 0;
        while (position < input.length() || node == null) {
            ArgumentBuilder<S, ?> next = null;
            int end = -1;
            // This stub takes the first child in registration order that ends at a space or the
            // end; Brigadier tries a literal of that name before any argument.
            for (ArgumentBuilder<S, ?> child : children) {
                end = child.matches(input, position);
                if (end > position && (end == input.length() || input.charAt(end) == ' ')) {
                    next = child;
                    break;
                }
            }
            if (next == null)
                throw new CommandSyntaxException("Unknown or incomplete command at position " + position + ": " + input);
            next.parse(input.substring(position, end), arguments);
            node = next;
            children = node.children();
            position = end == input.length() ? end : end + 1;
        }
        if (node.command() == null)
            throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command().run(new CommandContext<>(arguments));
    }
}
