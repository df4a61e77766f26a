/*
 * Keeps named command shortcuts, their categories, an ordered favorites list and a recent-command
 * history, persisted as pretty-printed JSON in the Fabric config directory. Every public mutator
 * cleans its input, changes the in-memory Data, then calls save(), so the file tracks each edit.
 * load() must run first: it reads the file, repairs missing or blank entries through normalize(),
 * then writes the result back. The accessors hand out copies, and expand() turns a typed alias
 * into its stored command, filling positional arguments.
 */
package com.tornetix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class TorneTixStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * History cap; both recordHistory and normalize drop the oldest entries, at the tail, beyond
     * this count.
     */
    private static final int MAX_HISTORY = 500;

    private final Path file;
    private final Path exportFile;
    private Data data = new Data();

    public TorneTixStore() {
        Path dir = FabricLoader.getInstance().getConfigDir();
        file = dir.resolve("tornetix-plus.json");
        exportFile = dir.resolve("tornetix-plus-export.json");
    }

    /**
     * A null result from Gson, as for an empty file, leaves the current data in place rather than
     * replacing it.
     */
    public synchronized void load() {
        try {
            if (Files.exists(file))
                try (Reader r = Files.newBufferedReader(file)) {
                    Data loaded = GSON.fromJson(r, Data.class);
                    if (loaded != null)
                        data = loaded;
                }
        } catch (Exception unreadable) {
            // An unreadable file is kept as tornetix-plus.json.bak before the defaults are saved
            // over it.
            try {
                Files.copy(file, file.resolveSibling("tornetix-plus.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception ignored) {
            }
        }
        normalize();
        // Saving after a failed or missing read writes the current data back.
        save();
    }

    /**
     * Replaces null collections and rebuilds the command map from cleaned keys, so " /Go Home "
     * becomes "gohome". When two raw keys clean to the same name, the later command wins but keeps
     * the first key's position. A category is looked up by the raw key, then the cleaned key, else
     * "General".
     */
    private void normalize() {
        if (data.commands == null)
            data.commands = new LinkedHashMap<>();
        if (data.categories == null)
            data.categories = new LinkedHashMap<>();
        if (data.favorites == null)
            data.favorites = new ArrayList<>();
        if (data.history == null)
            data.history = new ArrayList<>();
        if (data.favoriteOrder == null)
            data.favoriteOrder = new ArrayList<>();
        Map<String, String> cleanedCommands = new LinkedHashMap<>();
        Map<String, String> cleanedCategories = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : data.commands.entrySet()) {
            String n = cleanName(e.getKey());
            String c = cleanCommand(e.getValue());
            if (n.isBlank() || c.isBlank())
                continue;
            cleanedCommands.put(n, c);
            cleanedCategories.put(n, data.categories.getOrDefault(e.getKey(), data.categories.getOrDefault(n, "General")));
        }
        data.commands = cleanedCommands;
        data.categories = cleanedCategories;
        data.favorites.replaceAll(TorneTixStore::cleanCommand);
        data.favorites.removeIf(String::isBlank);
        data.history.replaceAll(TorneTixStore::cleanCommand);
        data.history.removeIf(String::isBlank);
        data.favoriteOrder.replaceAll(TorneTixStore::cleanCommand);
        data.favoriteOrder.removeIf(String::isBlank);
        // Unlike recordHistory, this pass leaves duplicates in place and only trims length.
        while (data.history.size() > MAX_HISTORY)
            data.history.remove(data.history.size() - 1);
        syncFavoriteOrder();
    }

    /**
     * Membership comes from favorites and order from favoriteOrder: stale ordered entries are
     * dropped and new favorites are appended at the end.
     */
    private void syncFavoriteOrder() {
        data.favoriteOrder.removeIf(favorite -> !data.favorites.contains(favorite));
        for (String f : data.favorites)
            if (!data.favoriteOrder.contains(f))
                data.favoriteOrder.add(f);
    }

    /**
     * Write failures are swallowed, so a failed save leaves the in-memory state ahead of the file
     * without any signal.
     */
    public synchronized void save() {
        try {
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file)) {
                GSON.toJson(data, w);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each accessor returns a copy, so callers cannot change the stored data without going through
     * the mutators.
     */
    public synchronized Map<String, String> commands() {
        return new LinkedHashMap<>(data.commands);
    }

    public synchronized Map<String, String> categories() {
        return new LinkedHashMap<>(data.categories);
    }

    public synchronized List<String> favorites() {
        return new ArrayList<>(data.favoriteOrder);
    }

    public synchronized List<String> history() {
        return new ArrayList<>(data.history);
    }

    public synchronized String category(String name) {
        return data.categories.getOrDefault(cleanName(name), "General");
    }

    public synchronized boolean isFavorite(String command) {
        return data.favoriteOrder.contains(cleanCommand(command));
    }

    /**
     * List.remove reports whether the entry was present: present means unfavorite, absent means
     * insert at the front. favorites is then rebuilt from favoriteOrder so the next
     * syncFavoriteOrder keeps the same set.
     */
    public synchronized void toggleFavorite(String command) {
        String c = cleanCommand(command);
        if (c.isBlank())
            return;
        if (!data.favoriteOrder.remove(c))
            data.favoriteOrder.add(0, c);
        data.favorites = new ArrayList<>(data.favoriteOrder);
        save();
    }

    /**
     * Swaps with the entry direction places away; for ["a","b","c"], moving "c" by -1 gives i=2,
     * j=1 and ["a","c","b"]. An unknown command or an out-of-range target leaves the list as is.
     */
    public synchronized void moveFavorite(String command, int direction) {
        String c = cleanCommand(command);
        int i = data.favoriteOrder.indexOf(c);
        int j = i + direction;
        if (i < 0 || j < 0 || j >= data.favoriteOrder.size())
            return;
        String tmp = data.favoriteOrder.get(i);
        data.favoriteOrder.set(i, data.favoriteOrder.get(j));
        data.favoriteOrder.set(j, tmp);
        data.favorites = new ArrayList<>(data.favoriteOrder);
        save();
    }

    public synchronized void addCommand(String name, String command) {
        addCommand(name, command, "General");
    }

    /**
     * The syncFavoriteOrder call leaves favorites unchanged and only reconciles the order list
     * against it.
     */
    public synchronized void addCommand(String name, String command, String category) {
        String n = cleanName(name);
        String c = cleanCommand(command);
        if (n.isBlank() || c.isBlank())
            return;
        data.commands.put(n, c);
        data.categories.put(n, cleanCategory(category));
        syncFavoriteOrder();
        save();
    }

    /**
     * Passes the old name's current category, which is "General" when none is stored.
     */
    public synchronized void updateCommand(String oldName, String newName, String command) {
        updateCommand(oldName, newName, command, category(oldName));
    }

    /**
     * On a rename the old entry's category is carried over when the caller gives none; an existing
     * entry under the new name is overwritten.
     */
    public synchronized void updateCommand(String oldName, String newName, String command, String category) {
        String oldN = cleanName(oldName);
        String newN = cleanName(newName);
        String c = cleanCommand(command);
        if (newN.isBlank() || c.isBlank())
            return;
        if (!oldN.equals(newN)) {
            data.commands.remove(oldN);
            String cat = data.categories.remove(oldN);
            data.categories.remove(newN);
            if (cat != null && (category == null || category.isBlank()))
                category = cat;
        }
        data.commands.put(newN, c);
        data.categories.put(newN, cleanCategory(category));
        // Any favorite entry equal to the old name is renamed in place, keeping its position.
        for (int i = 0; i < data.favoriteOrder.size(); i++)
            if (data.favoriteOrder.get(i).equals(oldN))
                data.favoriteOrder.set(i, newN);
        data.favorites = new ArrayList<>(data.favoriteOrder);
        save();
    }

    public synchronized void removeCommand(String name) {
        String n = cleanName(name);
        data.commands.remove(n);
        data.categories.remove(n);
        data.favoriteOrder.remove(n);
        data.favorites = new ArrayList<>(data.favoriteOrder);
        save();
    }

    /**
     * Moves a repeated command to the front instead of storing it twice.
     */
    public synchronized void recordHistory(String command) {
        String c = cleanCommand(command);
        if (c.isBlank())
            return;
        data.history.remove(c);
        data.history.add(0, c);
        while (data.history.size() > MAX_HISTORY)
            data.history.remove(data.history.size() - 1);
        save();
    }

    public synchronized void removeHistory(String command) {
        data.history.remove(cleanCommand(command));
        save();
    }

    public synchronized void clearHistory() {
        data.history.clear();
        save();
    }

    /**
     * Null or blank input is returned unchanged; otherwise the result is slash-stripped even when
     * no alias matches, so "/say hi" gives "say hi". The alias is the lowercased first word.
     */
    public synchronized String expand(String command) {
        if (command == null || command.isBlank())
            return command;
        String clean = removeSlashes(command);
        String[] parts = clean.split("\\s+", 2);
        String alias = parts[0].toLowerCase(Locale.ROOT);
        String target = data.commands.get(alias);
        if (target == null)
            return clean;
        String args = parts.length > 1 ? parts[1] : "";
        String result = removeSlashes(target);
        // Positional placeholders like {1} or <1> are filled from the arguments; otherwise arguments are appended
        if (result.matches(".*[<{]\\d+[}>].*")) {
            // With target "/tp {1} {2}" and input "tp Steve 10", values are ["Steve","10"] and the
            // result is "tp Steve 10"; a missing argument becomes an empty string, and only the
            // ends are trimmed.
            String[] values = args.isBlank() ? new String[0] : args.split("\\s+");
            // Only placeholders 1 to 32 are substituted.
            for (int i = 1; i <= 32; i++) {
                String v = i <= values.length ? values[i - 1] : "";
                result = result.replace("{" + i + "}", v).replace("<" + i + ">", v);
            }
            return result.trim();
        }
        // Without placeholders arguments are appended: alias "home" mapped to "/warp home" with
        // input "home now" gives "warp home now".
        return args.isBlank() ? result : result + " " + args;
    }

    /**
     * The stored data is replaced only after a successful parse, so a missing, empty or unreadable
     * export file returns false and leaves everything unchanged.
     */
    public synchronized boolean importExport() {
        try {
            if (!Files.exists(exportFile))
                return false;
            try (Reader r = Files.newBufferedReader(exportFile)) {
                Data imported = GSON.fromJson(r, Data.class);
                if (imported == null)
                    return false;
                data = imported;
                normalize();
                save();
                return true;
            }
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Writes the current in-memory data to the export path, overwriting any earlier export.
     */
    public synchronized boolean exportJson() {
        try {
            Files.createDirectories(exportFile.getParent());
            try (Writer w = Files.newBufferedWriter(exportFile)) {
                GSON.toJson(data, w);
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Not synchronized because the path is a final field set in the constructor.
     */
    public Path exportPath() {
        return exportFile;
    }

    /**
     * The text is trimmed after each removed slash, so "  / /give x" becomes "give x"; null
     * becomes "".
     */
    public static String removeSlashes(String value) {
        if (value == null)
            return "";
        String r = value.trim();
        while (r.startsWith("/"))
            r = r.substring(1).trim();
        return r;
    }

    private static String cleanCommand(String value) {
        return removeSlashes(value);
    }

    private static String cleanName(String value) {
        return removeSlashes(value).toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
    }

    private static String cleanCategory(String value) {
        return value == null || value.isBlank() ? "General" : value.trim();
    }

    /**
     * Gson fills these public fields; a key set to null in the JSON yields null, which normalize
     * replaces.
     */
    public static final class Data {
        public Map<String, String> commands = new LinkedHashMap<>();
        public Map<String, String> categories = new LinkedHashMap<>();
        public List<String> favorites = new ArrayList<>();
        public List<String> favoriteOrder = new ArrayList<>();
        public List<String> history = new ArrayList<>();
    }
}
