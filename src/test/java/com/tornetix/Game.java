package com.tornetix;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Runs the stand-in game client in a folder of its own, as a player would: types lines, reads what it prints. */
final class Game {
    private Game() {
    }

    static String play(Path dir, String... lines) throws IOException, InterruptedException {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.class_310")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = game.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }

    /** Screen n that the output printed, from 1 (negative: counted from the end). */
    static String screen(String out, int n) {
        String[] screens = out.split("== screen: ");
        return screens[n < 0 ? screens.length + n : n];
    }

    static String config(Path dir) throws IOException {
        return Files.readString(dir.resolve("run/config/tornetix-plus.json")).replaceAll("\\s+", " ");
    }
}
