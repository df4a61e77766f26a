/*
 * Builds a centred searchable command-launcher panel whose rows come from one of five tabs:
 * built-in presets, history, favorites, or the command map held by TorneTixClient.STORE, shown
 * either as plain names or as name-to-target pairs. Each refresh rebuilds the row list from the
 * active tab, drops rows that fail the search score or the category filter, sorts by score and
 * clamps scrollIndex. Six fixed row slots, each with a main button and three action buttons, are
 * created once per init and then relabelled and enabled from rows starting at scrollIndex. Clicks
 * resolve their row at click time as scrollIndex plus the slot, so every handler must read the
 * same rows list that refresh last built. Running a command expands it through the store, records
 * it in history, sends it and returns to the parent screen.
 */
package com.tornetix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class TorneTixScreen extends class_437 {
    /**
     * Panel size in pixels; left and top centre it. With 22-pixel side margins the content area is
     * 676 wide.
     */
    private static final int PANEL_WIDTH = 720;
    private static final int PANEL_HEIGHT = 430;
    private static final int SIDE = 22;
    /**
     * Rows drawn at once; scrolling moves the window by one row, not by a page.
     */
    private static final int ROWS_VISIBLE = 6;
    /**
     * Vertical pitch of a row slot is ROW_HEIGHT + ROW_GAP = 47 pixels, and each main button is 38
     * tall within it.
     */
    private static final int ROW_HEIGHT = 42;
    private static final int ROW_GAP = 5;

    /**
     * Tab order here is the left-to-right order of the tab buttons that init creates.
     */
    private enum Tab { ALL("All"), FAVORITES("Favorites"), HISTORY("History"), CUSTOM("Custom"), PRESETS("Presets"); final String label; Tab(String label) { this.label = label; } }
    /**
     * customName is the store key used by the Add, Edit and Del actions; it is null for history
     * and favorites rows. preset marks rows from PRESETS.
     */
    private record Row(String display, String command, String customName, String category, boolean preset) {}

    private final class_437 parent;
    private final String initialSearch;
    private Tab tab = Tab.ALL;
    private String categoryFilter = "All";
    private class_342 search;
    /**
     * Replaced on every refresh. Button handlers index it as scrollIndex plus their slot.
     */
    private List<Row> rows = new ArrayList<>();
    private int left;
    private int top;
    /**
     * Index in rows of the top visible slot, kept between 0 and rows.size() - ROWS_VISIBLE
     * (floored at 0).
     */
    private int scrollIndex;

    /**
     * Four parallel lists indexed by visible slot 0..5; updateRowButtons reads slot i from each of
     * them.
     */
    private final List<class_4185> rowCommandButtons = new ArrayList<>();
    private final List<class_4185> rowAction1Buttons = new ArrayList<>();
    private final List<class_4185> rowAction2Buttons = new ArrayList<>();
    private final List<class_4185> rowAction3Buttons = new ArrayList<>();
    private class_4185 categoryButton;
    private class_4185 previousButton;
    private class_4185 nextButton;

    /**
     * Insertion order is kept, so the Presets tab lists entries in the order written below. Each
     * key occurs once, so all 30 pairs are stored.
     */
    private static final LinkedHashMap<String, String> PRESETS = new LinkedHashMap<>();
    static {
        String[][] presetData = {
            {"gmc", "gamemode creative"}, {"gms", "gamemode survival"}, {"gmsp", "gamemode spectator"}, {"gma", "gamemode adventure"},
            {"day", "time set day"}, {"night", "time set night"}, {"sunny", "weather clear"}, {"rain", "weather rain"}, {"thunder", "weather thunder"},
            {"heal", "effect give @s minecraft:regeneration 10 4 true"}, {"feed", "effect give @s minecraft:saturation 10 4 true"},
            {"fly", "effect give @s minecraft:levitation 1 1 true"}, {"tpme", "tp @s {1}"}, {"tphere", "tp {1} @s"},
            {"give", "give @s {1} {2}"}, {"effect", "effect give @s {1} {2}"}, {"clearinv", "clear @s"}, {"killme", "kill @s"},
            {"spawn", "spawnpoint @s"}, {"setspawn", "setworldspawn"}, {"loc", "data get entity @s Pos"},
            {"xp", "experience add @s {1} levels"}, {"difficulty", "difficulty {1}"}, {"seed", "seed"}, {"list", "list"},
            {"msg", "msg {1} {2}"}, {"say", "say {1}"}, {"gamemode", "gamemode {1}"}, {"time", "time set {1}"}, {"weather", "weather {1}"}
        };
        // Each inner array is a {shortcut, target} pair; placeholders such as {1} are stored as
        // written.
        for (String[] preset : presetData) PRESETS.put(preset[0], preset[1]);
    }

    public TorneTixScreen(class_437 parent) { this(parent, ""); }
    public TorneTixScreen(class_437 parent, String initialSearch) {
        super(class_2561.method_43470("Command Co Plus"));
        this.parent = parent;
        // A null initial search is stored as an empty string, so init can call isBlank without a
        // null check.
        this.initialSearch = initialSearch == null ? "" : initialSearch;
    }

    @Override
    protected void method_25426() {
        // Centres the panel; left and top are reused by layout, scroll hit-testing and rendering.
        left = (field_22789 - PANEL_WIDTH) / 2;
        top = (field_22790 - PANEL_HEIGHT) / 2;

        int contentLeft = left + SIDE;
        int contentWidth = PANEL_WIDTH - SIDE * 2;

        search = new class_342(field_22793, contentLeft, top + 45, contentWidth, 22, class_2561.method_43470("Search"));
        search.method_47404(class_2561.method_43470("Search commands, shortcuts, history, or presets..."));
        // The responder is attached only after the initial text is set. The first refresh happens
        // at the end of init, once every button it touches exists.
        if (!initialSearch.isBlank()) search.method_1852(initialSearch);
        // Any edit resets scrolling to the top, because the filtered list may be shorter.
        search.method_1863(ignored -> { scrollIndex = 0; refresh(); });
        method_37063(search);

        int tabY = top + 75;
        int gap = 5;
        // Five tabs share the content width with four 5-pixel gaps: (676 - 20) / 5 = 131 pixels
        // each.
        int tabWidth = (contentWidth - gap * 4) / 5;
        Tab[] tabs = Tab.values();
        for (int i = 0; i < tabs.length; i++) {
            addTab(tabs[i], contentLeft + i * (tabWidth + gap), tabY, tabWidth);
        }

        categoryButton = method_37063(class_4185.method_46430(class_2561.method_43470("Category: " + categoryFilter), ignored -> cycleCategory()).method_46434(contentLeft, top + 103, 145, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+ Custom"), ignored -> openEditor(null, null)).method_46434(contentLeft + 150, top + 103, 105, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Export"), ignored -> TorneTixClient.STORE.exportJson()).method_46434(contentLeft + 260, top + 103, 80, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Import"), ignored -> { TorneTixClient.STORE.importExport(); scrollIndex = 0; refresh(); }).method_46434(contentLeft + 345, top + 103, 80, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Clear History"), ignored -> { TorneTixClient.STORE.clearHistory(); scrollIndex = 0; refresh(); }).method_46434(contentLeft + 430, top + 103, 110, 20).method_46431());

        createRowButtons(contentLeft);

        previousButton = method_37063(class_4185.method_46430(class_2561.method_43470("‹"), ignored -> scrollBy(-1)).method_46434(left + PANEL_WIDTH - 92, top + PANEL_HEIGHT - 30, 28, 20).method_46431());
        nextButton = method_37063(class_4185.method_46430(class_2561.method_43470("›"), ignored -> scrollBy(1)).method_46434(left + PANEL_WIDTH - 58, top + PANEL_HEIGHT - 30, 28, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), ignored -> method_25419()).method_46434(left + PANEL_WIDTH - 165, top + PANEL_HEIGHT - 30, 65, 20).method_46431());
        // Must run last, because updateRowButtons and updateNavigation dereference the row and
        // navigation buttons created above.
        refresh();
    }

    private void addTab(Tab target, int x, int y, int width) {
        // Switching tabs resets scrolling to the top before rebuilding the rows.
        method_37063(class_4185.method_46430(class_2561.method_43470(target.label), ignored -> { tab = target; scrollIndex = 0; refresh(); }).method_46434(x, y, width, 20).method_46431());
    }

    private void createRowButtons(int contentLeft) {
        int firstRow = top + 134;
        // A resize runs init again, so the buttons of the earlier init are dropped first.
        rowCommandButtons.clear(); rowAction1Buttons.clear(); rowAction2Buttons.clear(); rowAction3Buttons.clear();
        // 676 - 226 = 450 pixels for the main button; the three 52-wide action buttons start at
        // offsets 6, 62 and 118 after it.
        int commandWidth = PANEL_WIDTH - SIDE * 2 - 226;
        for (int row = 0; row < ROWS_VISIBLE; row++) {
            // Copied so that each lambda captures its own slot number rather than the loop
            // variable.
            int slot = row;
            int y = firstRow + row * (ROW_HEIGHT + ROW_GAP);
            // Labels start empty; updateRowButtons fills them in during the first refresh.
            class_4185 command = class_4185.method_46430(class_2561.method_43473(), ignored -> runVisibleRow(slot)).method_46434(contentLeft, y, commandWidth, 38).method_46431();
            class_4185 action1 = class_4185.method_46430(class_2561.method_43473(), ignored -> actionVisibleRow(slot, 1)).method_46434(contentLeft + commandWidth + 6, y + 9, 52, 20).method_46431();
            class_4185 action2 = class_4185.method_46430(class_2561.method_43473(), ignored -> actionVisibleRow(slot, 2)).method_46434(contentLeft + commandWidth + 62, y + 9, 52, 20).method_46431();
            class_4185 action3 = class_4185.method_46430(class_2561.method_43473(), ignored -> actionVisibleRow(slot, 3)).method_46434(contentLeft + commandWidth + 118, y + 9, 52, 20).method_46431();
            rowCommandButtons.add(command); rowAction1Buttons.add(action1); rowAction2Buttons.add(action2); rowAction3Buttons.add(action3);
            method_37063(command); method_37063(action1); method_37063(action2); method_37063(action3);
        }
    }

    private void runVisibleRow(int slot) {
        int index = scrollIndex + slot;
        // Slots past the end of rows are ignored, since their buttons may still receive a click.
        if (index >= 0 && index < rows.size()) run(rows.get(index).command());
    }

    private void actionVisibleRow(int slot, int action) {
        int index = scrollIndex + slot;
        if (index < 0 || index >= rows.size()) return;
        Row row = rows.get(index);

        // The preset check comes before the tab checks; preset rows offer only Add, and actions 2
        // and 3 do nothing for them.
        if (row.preset()) {
            if (action == 1) {
                // Stores the preset under its shortcut key, with the target taken from the text
                // after the arrow. For "gmc" that text is "/gamemode creative" passed through
                // removeSlashes.
                TorneTixClient.STORE.addCommand(row.customName(), target(row.display()));
                scrollIndex = 0;
                refresh();
            }
            return;
        }

        // Each tab's mapping of actions 1 to 3 must match the labels that updateRowButtons assigns
        // for the same tab.
        if (tab == Tab.CUSTOM) {
            if (action == 1) { TorneTixClient.STORE.toggleFavorite(row.command()); refresh(); }
            else if (action == 2) openEditor(row.customName(), target(row.display()));
            else if (action == 3) { TorneTixClient.STORE.removeCommand(row.customName()); refresh(); }
            return;
        }

        if (tab == Tab.HISTORY) {
            if (action == 1) { TorneTixClient.STORE.toggleFavorite(row.command()); refresh(); }
            else if (action == 2) { TorneTixClient.STORE.removeHistory(row.command()); refresh(); }
            else if (action == 3) run(row.command());
            return;
        }

        if (tab == Tab.FAVORITES) {
            if (action == 1) { TorneTixClient.STORE.toggleFavorite(row.command()); refresh(); }
            else if (action == 2) { TorneTixClient.STORE.moveFavorite(row.command(), -1); refresh(); }
            else if (action == 3) { TorneTixClient.STORE.moveFavorite(row.command(), 1); refresh(); }
            return;
        }

        // All tab: action 1 toggles the favorite and action 2 runs the row; action 3 has no
        // handler and is left inactive.
        if (action == 1) { TorneTixClient.STORE.toggleFavorite(row.command()); refresh(); }
        else if (action == 2) run(row.command());
    }

    /**
     * Returns an empty query before init creates the search field; otherwise the text is trimmed
     * and lower-cased.
     */
    private String query() { return search == null ? "" : search.method_1882().trim().toLowerCase(Locale.ROOT); }

    private void refresh() {
        String q = query();
        rows = new ArrayList<>();
        if (tab == Tab.PRESETS) {
            // Preset rows use the shortcut as both the command and customName, so running one
            // sends the shortcut through STORE.expand.
            for (Map.Entry<String, String> entry : PRESETS.entrySet()) addRow("/" + entry.getKey() + "  →  /" + entry.getValue(), entry.getKey(), entry.getKey(), "Preset", true, q);
        } else if (tab == Tab.HISTORY) {
            for (String command : TorneTixClient.STORE.history()) addRow("/" + TorneTixStore.removeSlashes(command), command, null, "History", false, q);
        } else if (tab == Tab.FAVORITES) {
            // Favorites are filtered by the category of their first word, taken from categoryOf.
            for (String command : TorneTixClient.STORE.favorites()) addRow("/" + TorneTixStore.removeSlashes(command), command, null, categoryOf(command), false, q);
        } else {
            for (Map.Entry<String, String> entry : TorneTixClient.STORE.commands().entrySet()) {
                String name = TorneTixStore.removeSlashes(entry.getKey());
                String target = TorneTixStore.removeSlashes(entry.getValue());
                String category = TorneTixClient.STORE.category(name);
                // Custom and All rows both come from the same command map. Only the display
                // differs, so target can later recover the mapped command from the arrow text.
                if (tab == Tab.CUSTOM) addRow("/" + name + "  →  /" + target, name, name, category, false, q);
                else addRow("/" + name, name, name, category, false, q);
            }
        }
        // ArrayList sorting is stable, so rows with equal scores keep insertion order. With an
        // empty query every score is 1, leaving the source order untouched.
        rows.sort(Comparator.<Row>comparingInt(row -> score(row.display(), q)).reversed());
        int maxStart = Math.max(0, rows.size() - ROWS_VISIBLE);
        // Clamps after filtering. For example, 8 rows give maxStart 2, so a scrollIndex of 5
        // becomes 2.
        scrollIndex = Math.min(Math.max(0, scrollIndex), maxStart);
        updateRowButtons();
        updateNavigation();
    }

    private void addRow(String display, String command, String customName, String category, boolean preset, String q) {
        // The same scoring is run again when sorting. Here it only decides inclusion, with -1
        // meaning no match.
        if (score(display, q) < 0) return;
        // Case-insensitive category match. Because history rows carry "History" and preset rows
        // "Preset", other filters hide them.
        if (!categoryFilter.equalsIgnoreCase("All") && !category.equalsIgnoreCase(categoryFilter)) return;
        rows.add(new Row(display, command, customName, category, preset));
    }

    private String categoryOf(String command) {
        String clean = TorneTixStore.removeSlashes(command);
        int space = clean.indexOf(' ');
        // Uses only the text before the first space, so "gamemode creative" is looked up as
        // "gamemode".
        String name = space < 0 ? clean : clean.substring(0, space);
        return TorneTixClient.STORE.category(name);
    }

    // Exact, prefix and substring matches rank highest; otherwise the query must appear as a
    // subsequence, with bonuses for word starts and consecutive characters. -1 means no match.
    private int score(String value, String q) {
        // An empty query makes every row score 1, which keeps all rows and their order.
        if (q == null || q.isBlank()) return 1;
        String text = value.toLowerCase(Locale.ROOT);
        // Whitespace is removed from both sides. Displays start with "/", so a prefix match needs
        // the query to include that slash.
        String wanted = q.replaceAll("\\s+", "");
        String clean = text.replaceAll("\\s+", "");

        if (clean.equals(wanted)) return 10_000;
        if (clean.startsWith(wanted)) return 8_500;
        // For example, query "gm" against "/gmc" is not equal and not a prefix but is contained,
        // scoring 7000.
        if (clean.contains(wanted)) return 7_000;

        int matched = 0;
        int score = 0;
        // Starting at -2 keeps the first match, even at index 0, from counting as consecutive.
        int previous = -2;
        int run = 0;
        for (int i = 0; i < clean.length() && matched < wanted.length(); i++) {
            if (clean.charAt(i) != wanted.charAt(matched)) continue;
            int local = 100;
            if (i == 0 || clean.charAt(i - 1) == '/' || clean.charAt(i - 1) == '_' || clean.charAt(i - 1) == '-') local += 45;
            // A consecutive match raises run and adds run × 35, so the second character in a row
            // gains 70. A gap resets run to 1.
            if (i == previous + 1) { run++; local += run * 35; } else run = 1;
            score += local;
            previous = i;
            matched++;
        }
        if (matched != wanted.length()) return -1;
        // Worked example, "gc" against "/gmc": 'g' at index 1 follows '/', giving 145; 'c' at
        // index 3 adds 100. The total of 245, minus the length difference of 2, gives 243.
        return score - Math.max(0, clean.length() - wanted.length());
    }

    private void cycleCategory() {
        List<String> categories = new ArrayList<>();
        categories.add("All");
        for (String category : TorneTixClient.STORE.categories().values()) {
            // De-duplicates case-insensitively, keeping the first spelling; "All" is always entry
            // 0.
            if (categories.stream().noneMatch(existing -> existing.equalsIgnoreCase(category))) categories.add(category);
        }
        // If the current filter is no longer in the list, cycling starts from index 0 and moves to
        // the first real category.
        int current = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).equalsIgnoreCase(categoryFilter)) { current = i; break; }
        }
        // Wraps around. With ["All", "Build", "Admin"] and filter "admin", index 2 advances to (2
        // + 1) % 3 = 0, giving "All".
        categoryFilter = categories.get((current + 1) % categories.size());
        categoryButton.method_25355(class_2561.method_43470("Category: " + categoryFilter));
        scrollIndex = 0;
        refresh();
    }

    private void updateRowButtons() {
        int contentLeft = left + SIDE;
        int firstRow = top + 134;
        int commandWidth = PANEL_WIDTH - SIDE * 2 - 226;

        for (int row = 0; row < ROWS_VISIBLE; row++) {
            int y = firstRow + row * (ROW_HEIGHT + ROW_GAP);
            int index = scrollIndex + row;
            class_4185 command = rowCommandButtons.get(row);
            class_4185 action1 = rowAction1Buttons.get(row);
            class_4185 action2 = rowAction2Buttons.get(row);
            class_4185 action3 = rowAction3Buttons.get(row);

            // Positions are recomputed from left and top on every update rather than relying on
            // the values from creation.
            command.method_48229(contentLeft, y);
            action1.method_48229(contentLeft + commandWidth + 6, y + 9);
            action2.method_48229(contentLeft + commandWidth + 62, y + 9);
            action3.method_48229(contentLeft + commandWidth + 118, y + 9);

            // Slots past the end of rows get an empty label and all four buttons inactive.
            if (index >= rows.size()) {
                command.method_25355(class_2561.method_43473());
                command.field_22763 = false;
                action1.field_22763 = false; action2.field_22763 = false; action3.field_22763 = false;
                continue;
            }

            Row value = rows.get(index);
            String label = value.display();
            // Long labels are cut to 55 characters plus "...", 58 in total.
            if (label.length() > 58) label = label.substring(0, 55) + "...";
            command.method_25355(class_2561.method_43470(label));
            command.field_22763 = true;

            if (value.preset()) {
                setAction(action1, "Add", true); setAction(action2, "", false); setAction(action3, "", false);
                continue;
            }
            if (tab == Tab.CUSTOM) {
                // The star shows the current favorite state; the Favorites tab always shows a
                // filled star because every row there is a favorite.
                setAction(action1, TorneTixClient.STORE.isFavorite(value.command()) ? "★" : "☆", true);
                setAction(action2, "Edit", true); setAction(action3, "Del", true);
            } else if (tab == Tab.HISTORY) {
                setAction(action1, TorneTixClient.STORE.isFavorite(value.command()) ? "★" : "☆", true);
                setAction(action2, "Del", true); setAction(action3, "Run", true);
            } else if (tab == Tab.FAVORITES) {
                setAction(action1, "★", true); setAction(action2, "↑", true); setAction(action3, "↓", true);
            } else {
                setAction(action1, TorneTixClient.STORE.isFavorite(value.command()) ? "★" : "☆", true);
                setAction(action2, "Run", true); setAction(action3, "", false);
            }
        }
    }

    /**
     * Sets both the label and the active flag (field_22763) that the row slots use to enable or
     * disable a button.
     */
    private void setAction(class_4185 button, String label, boolean active) {
        button.method_25355(class_2561.method_43470(label));
        button.field_22763 = active;
    }

    private void updateNavigation() {
        previousButton.field_22763 = scrollIndex > 0;
        // Next is enabled only while rows remain below the six visible slots.
        nextButton.field_22763 = scrollIndex + ROWS_VISIBLE < rows.size();
    }

    private void scrollBy(int amount) {
        int maxStart = Math.max(0, rows.size() - ROWS_VISIBLE);
        // Clamps the same way as refresh, but keeps the current rows without rebuilding them.
        scrollIndex = Math.max(0, Math.min(scrollIndex + amount, maxStart));
        updateRowButtons();
        updateNavigation();
    }

    private void run(String command) {
        class_310 minecraft = class_310.method_1551();
        // Does nothing when method_1562 returns null, and then the screen also stays open.
        if (minecraft.method_1562() == null) return;
        String expanded = TorneTixClient.STORE.expand(command);
        expanded = TorneTixStore.removeSlashes(expanded);
        // A command that is blank after expansion is neither recorded nor sent.
        if (expanded.isBlank()) return;
        TorneTixClient.STORE.recordHistory(expanded);
        minecraft.method_1562().method_45730(expanded);
        // Closing returns to the parent screen after the command has been sent.
        method_25419();
    }

    private String target(String display) {
        int arrow = display.indexOf("  →  ");
        // Displays without the five-character "  →  " separator are returned unchanged, including
        // their leading slash.
        if (arrow < 0) return display;
        // arrow + 5 skips the separator, so "/gmc  →  /gamemode creative" yields "/gamemode
        // creative" before removeSlashes.
        return TorneTixStore.removeSlashes(display.substring(arrow + 5));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Wheel events are handled only over the row area, from 125 pixels below the top to 45
        // pixels above the bottom; elsewhere they go to the superclass.
        if (mouseX >= left && mouseX <= left + PANEL_WIDTH && mouseY >= top + 125 && mouseY <= top + PANEL_HEIGHT - 45) {
            // Scrolling down gives a negative amount and moves one row down the list.
            if (verticalAmount < 0.0) scrollBy(1);
            else if (verticalAmount > 0.0) scrollBy(-1);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();
        // Enter / keypad Enter runs the top visible row
        if (keyCode == 257 || keyCode == 335) {
            if (!rows.isEmpty()) {
                // The Math.min guard keeps the index within rows, which is non-empty here.
                int index = Math.min(scrollIndex, rows.size() - 1);
                run(rows.get(index).command());
            }
            return true;
        }
        // Escape, arrow down, arrow up
        if (keyCode == 256) { method_25419(); return true; }
        if (keyCode == 264) { scrollBy(1); return true; }
        if (keyCode == 265) { scrollBy(-1); return true; }
        return super.method_25404(input);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // When field_22787 and its field_1687 are both set, the whole screen gets a translucent
        // black fill instead of the default background from method_57728.
        if (field_22787 != null && field_22787.field_1687 != null) context.method_25294(0, 0, field_22789, field_22790, 0x99000000);
        else method_57728(context, delta);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawn first so that the panel, text and finally the widgets from super paint over it.
        method_25420(context, mouseX, mouseY, delta);

        int right = left + PANEL_WIDTH;
        int bottom = top + PANEL_HEIGHT;
        context.method_25294(left, top, right, bottom, 0xD20F1116);
        context.method_25294(left, top, right, top + 38, 0xE51A1D24);
        context.method_27535(field_22793, class_2561.method_43470("COMMAND CO"), left + SIDE, top + 13, 0xFFFFFFFF);

        String count = rows.size() + " " + (rows.size() == 1 ? "result" : "results");
        // Right-aligned by subtracting the text width measured with method_1727.
        context.method_51439(field_22793, class_2561.method_43470(count), right - SIDE - field_22793.method_1727(count), top + 13, 0xFF9EA5B3, false);

        context.method_25294(left + SIDE, top + 127, right - SIDE, top + 128, 0xFF30343D);

        if (rows.isEmpty()) {
            context.method_27534(field_22793, class_2561.method_43470(query().isBlank() ? "Nothing here yet." : "No matching commands."), field_22789 / 2, top + 235, 0xFF9EA5B3);
        }

        // Page count rounds up, so 13 rows give (13 + 5) / 6 = 3 pages; an empty list still shows
        // 1.
        int totalPages = Math.max(1, (rows.size() + ROWS_VISIBLE - 1) / ROWS_VISIBLE);
        // Derived from scrollIndex / 6, because scrolling moves one row at a time.
        int currentPage = Math.min(totalPages, scrollIndex / ROWS_VISIBLE + 1);
        context.method_51439(field_22793, class_2561.method_43470("Scroll to browse  •  Page " + currentPage + "/" + totalPages), left + SIDE, bottom - 23, 0xFF8E939D, false);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void openEditor(String name, String command) {
        // Passes this screen as the editor's parent. Null name and command come from the "+
        // Custom" button.
        if (field_22787 != null) field_22787.method_1507(new TorneTixEditorScreen(this, name, command));
    }

    @Override
    public void method_25419() { if (field_22787 != null) field_22787.method_1507(parent); }
}
