// Stand-in for Minecraft's draw context (the host, not rebuilt): prints each text drawn, with where.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 renderer, class_2561 text, int centreX, int y, int color) {
        method_27535(renderer, text, centreX - renderer.method_1727(text.toString()) / 2, y, color);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        System.out.println("text \"" + text + "\" at " + x + "," + y);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_27535(renderer, text, x, y, color);
    }
}
