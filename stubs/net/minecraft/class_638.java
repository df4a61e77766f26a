// Stand-in for Minecraft's client world (the host, not rebuilt): present once a world is joined.
package net.minecraft;

public class class_638 {
}
