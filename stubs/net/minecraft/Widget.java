// Stand-in for Minecraft's widgets (the host, not rebuilt): the box, label and active flag that buttons
// and text fields share; rendering prints them.
package net.minecraft;

public abstract class Widget {
    private int x;
    private int y;
    private final int width;
    private final int height;
    private class_2561 message;
    public boolean field_22763 = true;

    Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    void press() {
    }

    String label() {
        return message.toString();
    }

    void render() {
        System.out.println((this instanceof class_342 ? "field" : "button") + " [" + label() + "] at " + x + "," + y + " " + width + "x" + height
                + (field_22763 ? "" : " inactive"));
    }
}
