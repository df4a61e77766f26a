// Stand-in for Minecraft's key input (the host, not rebuilt): a GLFW key code.
package net.minecraft;

public record class_11908(int comp_4795) {
}
