// Stand-in for Minecraft's game client (the host, not rebuilt), and the start: it loads the mods'
// "client" entrypoints, joins a world, then reads what the player does from standard input, a line each.
package net.minecraft;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private class_634 networkHandler;
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null)
            screen.show(this);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class))
            mod.onInitializeClient();
        class_310 client = method_1551();
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        client.networkHandler = new class_634();
        System.out.println("[game] Joined a world. Type /<command>, modmenu, or with a screen open: click X Y, type TEXT, key CODE, scroll X Y AMOUNT, resize W H.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            client.handle(line);
            // Queued tasks run only after the whole line is handled, then the open screen prints
            // once per line; the tests count screens by these prints.
            while (!client.tasks.isEmpty())
                client.tasks.poll().run();
            if (client.field_1755 != null)
                client.field_1755.print();
        }
    }

    private void handle(String line) {
        class_437 screen = field_1755;
        String[] words = line.split(" ");
        // Commands go straight to the network handler, with no chat screen, and only while no
        // other screen is open.
        if (screen == null && line.startsWith("/")) {
            networkHandler.method_45730(line.substring(1));
        } else if (line.equals("modmenu")) {
            ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
            method_1507(api.getModConfigScreenFactory().create(screen));
        } else if (screen != null && words[0].equals("click") && words.length == 3) {
            screen.method_25402(new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2])), false);
        } else if (screen != null && words[0].equals("type") && screen.focused instanceof class_342 field) {
            field.method_1852(line.length() > 5 ? line.substring(5) : "");
        } else if (screen != null && words[0].equals("key") && words.length == 2) {
            screen.method_25404(new class_11908(Integer.parseInt(words[1])));
        } else if (screen != null && words[0].equals("scroll") && words.length == 4) {
            screen.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
        } else if (screen != null && words[0].equals("resize") && words.length == 3) {
            screen.method_25410(this, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
        } else {
            System.out.println("[error] Not understood here: " + line);
        }
    }
}
