// Stand-in for Minecraft's screen (the host, not rebuilt): a 854x480 screen whose children are widgets;
// init runs the first time it is shown, a click presses the topmost active widget under the mouse and
// focuses it, Escape (256) closes it, and a resize clears the widgets and runs init again.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789;
    protected int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<Widget> children = new ArrayList<>();
    private boolean initialized;
    Widget focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    void show(class_310 client) {
        if (initialized)
            return;
        initialized = true;
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = 854;
        field_22790 = 480;
        method_25426();
    }

    public void method_25410(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    void print() {
        System.out.println("== screen: " + field_22785);
        method_25394(new class_332(), 0, 0, 0);
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Widget child : children)
            child.render();
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_57728(context, delta);
    }

    protected void method_57728(class_332 context, float delta) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Widget child = children.get(i);
            if (child.field_22763 && child.contains(click.x(), click.y())) {
                focused = child;
                child.press();
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 256) {
            method_25419();
            return true;
        }
        return false;
    }
}
