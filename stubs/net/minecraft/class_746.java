// Stand-in for Minecraft's player (the host, not rebuilt): messages shown to the player are printed.
package net.minecraft;

public class class_746 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.toString().replaceAll("§.", ""));
    }
}
