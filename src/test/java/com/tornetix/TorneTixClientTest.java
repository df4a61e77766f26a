package com.tornetix;

import static com.tornetix.Game.config;
import static com.tornetix.Game.play;
import static com.tornetix.Game.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TorneTixClientTest {
    /**
     * A fresh folder for each test, so run/config starts empty and no test sees another test's
     * data.
     */
    @TempDir
    Path dir;

    @Test
    void startLoadsTheSavedData() throws Exception {
        // This run only saves; the next play is a new process that must read the data back.
        play(dir, "/ch add gmc gamemode creative", "/ch fav say hi");
        String out = play(dir, "/ch", "click 235 105");
        assertTrue(out.contains("button [/gmc]"));
        // Click 235,105 is the Favorites tab, and the last screen printed is the one after that
        // click.
        assertTrue(screen(out, -1).contains("button [/say hi]"));
    }

    @Test
    void addSavesACleanedShortcut() throws Exception {
        // The slash is dropped and the name lowercased, so /MyHome is stored as myhome.
        String out = play(dir, "/ch add /MyHome tp 0 64 0");
        assertTrue(out.contains("[chat] [Command Co Plus] Custom command saved."));
        assertTrue(config(dir).contains("\"myhome\": \"tp 0 64 0\""));
    }

    @Test
    void delRemovesTheShortcutAndItsFavorite() throws Exception {
        String out = play(dir, "/ch add gmc gamemode creative", "/ch fav gmc", "/ch del gmc");
        assertTrue(out.contains("[chat] [Command Co Plus] Custom command deleted."));
        // No gmc is left anywhere, so deleting the shortcut also removed its favorite.
        assertFalse(config(dir).contains("gmc"));
    }

    @Test
    void aSavedShortcutRunsAsItsOwnCommand() throws Exception {
        play(dir, "/ch add gmc gamemode creative {1}", "/ch add tell msg");
        // {1} takes the first word and disappears when there is none; tell has no placeholder, so
        // its words are appended.
        String out = play(dir, "/gmc Steve", "/gmc", "/tell Alex hi");
        assertTrue(out.contains("[server] /gamemode creative Steve\n[server] /gamemode creative\n[server] /msg Alex hi"));
        // History is newest first and stored without the slash.
        assertTrue(config(dir).contains("\"history\": [ \"msg Alex hi\", \"gamemode creative\", \"gamemode creative Steve\" ]"));
    }

    @Test
    void typedCommandsExpandAndAreRecorded() throws Exception {
        String out = play(dir, "/ch add hi say hi {1}", "/hi there", "/foo bar");
        // An unknown command goes through unchanged and is still recorded.
        assertTrue(out.contains("[server] /say hi there\n[server] /foo bar"));
        assertTrue(config(dir).contains("\"history\": [ \"foo bar\", \"say hi there\" ]"));
    }

    @Test
    void favToggles() throws Exception {
        // /say hi counts as say hi, so the third call removes the first favorite.
        String out = play(dir, "/ch fav say hi", "/ch fav say b", "/ch fav /say hi");
        assertTrue(out.contains("[chat] [Command Co Plus] Favorite updated."));
        assertTrue(config(dir).contains("\"favoriteOrder\": [ \"say b\" ]"));
    }

    @Test
    void clearHistoryEmptiesIt() throws Exception {
        String out = play(dir, "/hello", "/ch clearhistory");
        assertTrue(out.contains("[chat] [Command Co Plus] Command history cleared."));
        assertTrue(config(dir).contains("\"history\": []"));
    }

    @Test
    void exportThenImportRestoresTheData() throws Exception {
        // The first import fails because no export exists yet; the last one brings back a after
        // its deletion.
        String out = play(dir, "/ch import", "/ch add a say a", "/ch export", "/ch del a", "/ch import");
        assertTrue(out.contains("[chat] [Command Co Plus] Import failed."));
        assertTrue(out.contains("Exported to " + dir.resolve("run/config/tornetix-plus-export.json").toRealPath()));
        assertTrue(out.contains("[chat] [Command Co Plus] Imported JSON."));
        assertTrue(config(dir).contains("\"a\": \"say a\""));
    }

    @Test
    void chAndChOpenOpenTheBrowserAndBadInputIsAnError() throws Exception {
        String out = play(dir, "/ch", "key 256", "/ch open", "key 256", "/ch nope");
        // Each opened browser adds one piece to the split, so two /ch give three pieces; GLFW key
        // 256 (Escape) closes each.
        assertEquals(2, out.split("== screen: Command Co Plus").length - 1);
        assertTrue(out.contains("text \"Nothing here yet.\""));
        // Position 3 is where nope starts, right after the matched ch and its space.
        assertTrue(out.contains("[error] Unknown or incomplete command at position 3: ch nope"));
    }
}
