/*
 * Drives the mod's screens by coordinates: the constants and row() turn a control into a click
 * line, and each assertion picks one printed screen by index and reads its widget lines. Screen 1
 * is the first one printed. Each later input line that leaves a screen open prints it again, so
 * indexes count input lines from the first /ch. Moving a control in the layout breaks these
 * coordinates.
 */
package com.tornetix;

import static com.tornetix.Game.config;
import static com.tornetix.Game.play;
import static com.tornetix.Game.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The browser and the editor, clicked, typed and keyed through the stand-in game client (854x480). */
class TorneTixScreenTest {
    /**
     * Each click lands inside one browser control: the search field, the five tabs, the category,
     * new, export, import and clear buttons, and the page and done buttons along the bottom.
     */
    private static final String SEARCH = "click 100 75", FAVORITES = "click 235 105", HISTORY = "click 370 105",
            CUSTOM = "click 507 105", PRESETS = "click 643 105", CATEGORY = "click 100 135", NEW = "click 250 135",
            EXPORT = "click 360 135", IMPORT = "click 445 135", CLEAR = "click 530 135", PREVIOUS = "click 700 430",
            NEXT = "click 735 430", DONE = "click 630 430";
    /**
     * Editor controls, valid only while the editor is the open screen.
     */
    private static final String NAME = "click 210 150", COMMAND = "click 210 202", CATEGORY_FIELD = "click 210 254",
            SAVE = "click 210 306", CANCEL = "click 440 306";
    /**
     * Matches only full-width list rows (x 89, 450 wide, 38 high) and captures their label; the
     * smaller action buttons beside a row do not match.
     */
    private static final Pattern ROW = Pattern.compile("^button \\[(.*)\\] at 89,\\d+ 450x38$", Pattern.MULTILINE);

    @TempDir
    Path dir;

    /** Clicks action 0 (the row itself) to 3 of visible row 0 to 5. */
    private static String row(int row, int action) {
        // Action 0 clicks at x 100, and actions 1, 2 and 3 click at x 545, 601 and 657. Rows are
        // 47 apart from y 174, so row(1, 2) gives click 601 221.
        return "click " + (action == 0 ? 100 : 489 + 56 * action) + " " + (174 + 47 * row);
    }

    private static List<String> rows(String out, int n) {
        return ROW.matcher(screen(out, n)).results().map(m -> m.group(1)).toList();
    }

    @Test
    void modMenuOpensTheBrowserOverTheScreenItCameFrom() throws Exception {
        String out = play(dir, "/ch add a say a", "/ch", FAVORITES, "modmenu", DONE, DONE);
        // Screen 3 is the browser Mod Menu opened over the Favorites browser. The first Done
        // returns to that empty parent, and the second closes it without printing, hence four
        // screens.
        assertEquals(List.of("/a"), rows(out, -2));
        assertTrue(screen(out, -1).contains("Nothing here yet."));
        assertEquals(5, out.split("== screen: ").length);
    }

    @Test
    void tabsAndSearchRankExactPrefixSubstringThenFuzzy() throws Exception {
        String out = play(dir, "/ch add gxm say c", "/ch add zz gm stuff", "/ch add gmc say b", "/ch add gm say a",
                "/ch", SEARCH, "type /gm", CUSTOM, SEARCH, "type qqq", HISTORY, SEARCH, "type");
        // Search /gm on All: gm is exact, gmc a prefix, and gxm matches only by its letters in
        // order.
        assertEquals(List.of("/gm", "/gmc", "/gxm"), rows(out, 3));
        assertTrue(screen(out, 3).contains("text \"3 results\""));
        // On Custom the search /gm also reaches the command text, so zz appears through its
        // command gm stuff.
        assertEquals(List.of("/gmc  →  /say b", "/gm  →  /say a", "/zz  →  /gm stuff", "/gxm  →  /say c"), rows(out, 4));
        assertTrue(screen(out, 6).contains("text \"No matching commands.\""));
        // A bare type empties the field; an empty History shows this message rather than No
        // matching commands.
        assertTrue(screen(out, -1).contains("text \"Nothing here yet.\""));
    }

    @Test
    void categoryCyclesThroughTheStoredCategoriesAndFiltersAcrossAResize() throws Exception {
        Files.createDirectories(dir.resolve("run/config"));
        Files.writeString(dir.resolve("run/config/tornetix-plus.json"),
                "{\"commands\": {\"a\": \"say a\", \"b\": \"say b\"}, \"categories\": {\"a\": \"General\", \"b\": \"Fun\"}}");
        // Category clicks step through General, then Fun, then all rows again; the resize in
        // between must keep the General filter.
        String out = play(dir, "/ch", CATEGORY, "resize 854 480", CATEGORY, CATEGORY);
        assertTrue(screen(out, 2).contains("button [Category: General]"));
        assertEquals(List.of("/a"), rows(out, 2));
        assertTrue(screen(out, 3).contains("button [Category: General]"));
        assertEquals(List.of("/a"), rows(out, 3));
        assertEquals(List.of("/b"), rows(out, 4));
        assertEquals(List.of("/a", "/b"), rows(out, 5));
    }

    @Test
    void buttonsWheelAndArrowKeysScrollWithinTheList() throws Exception {
        String out = play(dir, "/ch", PRESETS, NEXT, "key 264", "key 264", "key 264", "key 264", "key 264",
                "scroll 300 300 -1", "scroll 300 100 -1", "key 265", PREVIOUS);
        assertTrue(rows(out, 3).get(0).startsWith("/gms "));
        assertTrue(screen(out, 8).contains("Page 2/5"));
        assertTrue(rows(out, 8).get(0).startsWith("/sunny "));
        assertTrue(rows(out, 9).get(0).startsWith("/rain "));
        // A wheel turn at y 100 is above the list, so the rows do not change.
        assertEquals(rows(out, 9), rows(out, 10));
        assertTrue(rows(out, -1).get(0).startsWith("/night "));

        List<String> down = new ArrayList<>(List.of("/ch", PRESETS));
        // Thirty Down presses overshoot the list, which stops on the last page with the next
        // button inactive.
        down.addAll(Collections.nCopies(30, "key 264"));
        String end = screen(play(dir, down.toArray(String[]::new)), -1);
        assertTrue(end.contains("Page 5/5") && end.contains("button [›] at 729,425 28x20 inactive"));
        assertTrue(end.contains("button [/list  →  /list] at 89,159") && end.contains("button [/weather  →  /weather {1}]"));
    }

    @Test
    void rowsRunAndFavoriteOnAllAndHistory() throws Exception {
        String out = play(dir, "/ch add gmc gamemode creative", "/ch add hi say hi",
                "/ch", row(0, 1), row(1, 2), "/hello", "/ch", row(0, 0), "/ch", HISTORY, row(1, 2), row(0, 3));
        // Row 0 is gmc, and its star (action 1) is the button at 545,168.
        assertTrue(screen(out, 2).contains("button [★] at 545,168"));
        // On All, action 2 ran hi and closed the browser, so /hello went straight to the server.
        assertTrue(out.contains("[server] /say hi\n[server] /hello\n"));
        // Clicking the row itself ran gmc, so it is newest. On History, action 2 then removes
        // /hello and action 3 runs the top row.
        assertEquals(List.of("/gamemode creative", "/hello", "/say hi"), rows(out, -2));
        assertEquals(List.of("/gamemode creative", "/say hi"), rows(out, -1));
        assertTrue(out.endsWith("[server] /gamemode creative\n"));
        assertTrue(config(dir).contains("\"favoriteOrder\": [ \"gmc\" ]"));
        assertTrue(config(dir).contains("\"history\": [ \"gamemode creative\", \"say hi\" ]"));
    }

    @Test
    void rowsReorderFavoritesEditAndDeleteCustomAndAddPresets() throws Exception {
        String out = play(dir, "/ch add a say a", "/ch add b say b", "/ch fav x", "/ch fav y",
                "/ch", FAVORITES, row(0, 3), row(1, 2), row(0, 1), CUSTOM, row(0, 3), row(0, 2), CANCEL, PRESETS, row(0, 1));
        // Favorites are newest first, so y is on top. Action 3 moves row 0 down, action 2 moves
        // row 1 up, and action 1 unfavorites.
        assertEquals(List.of("/y", "/x"), rows(out, 2));
        assertEquals(List.of("/x", "/y"), rows(out, 3));
        assertEquals(List.of("/y", "/x"), rows(out, 4));
        assertEquals(List.of("/x"), rows(out, 5));
        // On Custom, action 3 deleted a and action 2 then opened the editor for b.
        assertEquals(List.of("/b  →  /say b"), rows(out, 7));
        assertTrue(screen(out, 8).startsWith("Edit Custom Command"));
        assertTrue(screen(out, 8).contains("field [say b]"));
        // Action 1 on Presets added the first preset, gmc.
        assertTrue(config(dir).contains("\"commands\": { \"b\": \"say b\", \"gmc\": \"gamemode creative\" }"));
    }

    @Test
    void exportImportClearHistoryDoneAndEscape() throws Exception {
        String out = play(dir, "/hello", "/ch add a say a", "/ch", EXPORT, CUSTOM, row(0, 3), IMPORT, CLEAR, DONE,
                "/ch", "key 256", "/bye");
        assertTrue(Files.exists(dir.resolve("run/config/tornetix-plus-export.json")));
        assertEquals(List.of(), rows(out, 4));
        assertEquals(List.of("/a  →  /say a"), rows(out, 5));
        // Screen 4 follows deleting a after the export, and screen 5 the import that restores it;
        // Done and Escape close without printing, hence seven screens.
        assertEquals(8, out.split("== screen: ").length);
        assertTrue(out.endsWith("[server] /bye\n"));
        assertTrue(config(dir).contains("\"history\": [ \"bye\" ]"));
    }

    @Test
    void enterRunsTheTopVisibleRow() throws Exception {
        // /ch search hi opens with hi in the field; Enter (257) and keypad Enter (335) each run
        // the top visible row.
        String out = play(dir, "/ch add gmc gamemode creative", "/ch add hi say hi", "/ch search hi", "key 257",
                "/ch", "key 335");
        assertTrue(out.contains("field [hi]"));
        assertTrue(out.contains("[server] /say hi\n") && out.endsWith("[server] /gamemode creative\n"));
    }

    @Test
    void editorCreatesAndRenamesAndIgnoresABlankSave() throws Exception {
        String out = play(dir, "/ch", NEW, SAVE, NAME, "type Fun1", COMMAND, "type /say fun {1}", CATEGORY_FIELD,
                "type Fun", SAVE, CUSTOM, row(0, 2), NAME, "type fun2", CATEGORY_FIELD, "type", SAVE, CUSTOM, row(0, 2),
                CANCEL);
        // Screen 3 follows Save on the blank form, which stays open.
        assertTrue(screen(out, 3).startsWith("Create Custom Command"));
        assertEquals(List.of("/fun1"), rows(out, 10));
        assertEquals(List.of("/fun2  →  /say fun {1}"), rows(out, -3));
        assertTrue(screen(out, -1).startsWith("Command Co Plus"));
        // Renaming fun1 to fun2 leaves no fun1, and Fun stays although the category field was
        // typed empty.
        assertTrue(config(dir).contains("\"commands\": { \"fun2\": \"say fun {1}\" }, \"categories\": { \"fun2\": \"Fun\" }"));
    }
}
