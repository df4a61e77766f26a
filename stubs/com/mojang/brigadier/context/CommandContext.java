// Stand-in for Brigadier (not served here): what a command gets when it runs.
package com.mojang.brigadier.context;

import java.util.List;
import java.util.Map;

public class CommandContext<S> {
    private final Map<String, Object> arguments;
    private final List<?> nodes;

    public CommandContext(Map<String, Object> arguments, List<?> nodes) {
        this.arguments = arguments;
        this.nodes = nodes;
    }

    public List<?> getNodes() {
        return nodes;
    }

    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(arguments.get(name));
    }
}
