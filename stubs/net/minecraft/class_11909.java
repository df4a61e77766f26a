// Stand-in for Minecraft's mouse click (the host, not rebuilt): a left click at x, y.
package net.minecraft;

public record class_11909(double x, double y) {
}
