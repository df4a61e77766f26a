package com.tornetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TorneTixStoreTest {
    private final Path dir = FabricLoader.getInstance().getConfigDir();

    @BeforeEach
    void startClean() throws IOException {
        Files.deleteIfExists(dir.resolve("tornetix-plus.json"));
        Files.deleteIfExists(dir.resolve("tornetix-plus-export.json"));
        Files.deleteIfExists(dir.resolve("tornetix-plus.json.bak"));
    }

    private static TorneTixStore started() {
        TorneTixStore store = new TorneTixStore();
        store.load();
        return store;
    }

    @Test
    void dataSurvivesARestartCleanedAndInItsOrder() {
        TorneTixStore store = started();
        // The name loses its slash and spaces and is lowercased to myhome, and the command loses
        // its outer spaces and leading slashes.
        store.addCommand("/My Home", " //tp 0 64 0 ", "Travel");
        store.toggleFavorite("/say a");
        store.toggleFavorite("say b");
        // New favorites go first, giving [say b, say a]; the first move puts say a on top, and the
        // second changes nothing.
        store.moveFavorite("say a", -1);
        store.moveFavorite("say a", -1);
        store.recordHistory("/say a");

        TorneTixStore restarted = started();
        assertEquals(Map.of("myhome", "tp 0 64 0"), restarted.commands());
        // Lookups clean the name the same way, so /MyHome finds myhome.
        assertEquals("Travel", restarted.category("/MyHome"));
        assertEquals(List.of("say a", "say b"), restarted.favorites());
        assertEquals(List.of("say a"), restarted.history());
    }

    @Test
    void anUnreadableFileIsKeptAsBakAndReplaced() throws IOException {
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("tornetix-plus.json"), "{not json");
        // A file that is not JSON loads as empty data, is rewritten fresh, and is kept unchanged
        // as .bak.
        assertTrue(started().commands().isEmpty());
        assertTrue(Files.readString(dir.resolve("tornetix-plus.json")).contains("\"commands\": {}"));
        assertEquals("{not json", Files.readString(dir.resolve("tornetix-plus.json.bak")));
    }

    @Test
    void historyIsNewestFirstWithoutRepeatsAndKeepsAtMost500() {
        TorneTixStore store = started();
        for (int i = 0; i <= 500; i++)
            store.recordHistory("say " + i);
        // Entries say 0 to say 500 are 501, so say 0 drops out; recording /say 250 again moves it
        // to the front with no second copy.
        store.recordHistory("/say 250");
        List<String> history = store.history();
        assertEquals(500, history.size());
        assertEquals(List.of("say 250", "say 500", "say 499"), history.subList(0, 3));
        assertFalse(history.contains("say 0"));
        assertEquals(history.indexOf("say 250"), history.lastIndexOf("say 250"));
    }

    @Test
    void expandFillsPlaceholdersElseAppendsTheArguments() {
        TorneTixStore store = started();
        store.addCommand("give", "/give {1} <2>");
        store.addCommand("gmc", "gamemode creative");
        // The name matches regardless of case and slash, {1} and <2> take Steve and 64, and the
        // extra word is dropped.
        assertEquals("give Steve 64", store.expand("/GIVE Steve 64 extra"));
        assertEquals("give", store.expand("give"));
        assertEquals("gamemode creative Steve", store.expand("gmc Steve"));
        assertEquals("gamemode creative", store.expand("gmc"));
        // A command that is not a shortcut only loses its leading slashes.
        assertEquals("say hi", store.expand("//say hi"));
    }

    @Test
    void renameKeepsTheCategoryAndTheFavoritePlace() {
        TorneTixStore store = started();
        store.addCommand("a", "say a", "Fun");
        store.toggleFavorite("a");
        store.toggleFavorite("x");
        store.updateCommand("a", "b", "say b", " ");
        assertEquals(Map.of("b", "say b"), store.commands());
        assertEquals("Fun", store.category("b"));
        // b keeps a's place after x, which was favorited later and so comes first.
        assertEquals(List.of("x", "b"), store.favorites());
        store.updateCommand("b", "b", "say b", "");
        // An empty category under the same name falls back to General.
        assertEquals("General", store.category("b"));
    }

    @Test
    void importReplacesAllDataWithTheExport() {
        TorneTixStore store = started();
        store.addCommand("a", "say a");
        assertTrue(store.exportJson());
        store.addCommand("b", "say b");
        store.recordHistory("say b");
        assertTrue(store.importExport());
        assertEquals(Map.of("a", "say a"), store.commands());
        // History was empty at export, so the import empties it.
        assertTrue(store.history().isEmpty());
    }
}
