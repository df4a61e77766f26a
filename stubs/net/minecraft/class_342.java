// Stand-in for Minecraft's text field (the host, not rebuilt).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends Widget {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43473();
    private Consumer<String> listener;
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null)
            listener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1880(int maxLength) {
        // Unlike Minecraft's text field, this stub does not cut text that is already longer than
        // the new limit.
        this.maxLength = maxLength;
    }

    @Override
    String label() {
        return text.isEmpty() ? placeholder.toString() : text;
    }
}
