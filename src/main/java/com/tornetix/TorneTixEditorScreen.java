/*
 * Form screen for creating or editing one custom command, with fields for shortcut name, command
 * text and category. A null name selects create mode, which sets the title and the default General
 * category; otherwise the existing entry is preloaded. method_25426 lays out the three text fields
 * and the Save and Cancel buttons inside a centered panel. method_25394 draws the panel and labels
 * before the widgets. save writes to TorneTixClient.STORE and moves on to a new TorneTixScreen.
 */
package com.tornetix;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class TorneTixEditorScreen extends class_437 {
    private static final int W = 500;
    private static final int H = 300;
    private final class_437 parent;
    private final String editingName;
    private final String editingCommand;
    private final String editingCategory;
    private class_342 nameBox;
    private class_342 commandBox;
    private class_342 categoryBox;
    private int left;
    private int top;

    public TorneTixEditorScreen(class_437 parent, String name, String command) {
        // In edit mode the category is looked up from STORE by the existing name.
        this(parent, name, command, name == null ? "General" : TorneTixClient.STORE.category(name));
    }

    public TorneTixEditorScreen(class_437 parent, String name, String command, String category) {
        super(class_2561.method_43470(name == null ? "Create Custom Command" : "Edit Custom Command"));
        this.parent = parent;
        this.editingName = name;
        // A null command falls back to an empty string and a null category to General, so init can
        // fill the fields without checks.
        this.editingCommand = command == null ? "" : command;
        this.editingCategory = category == null ? "General" : category;
    }

    @Override
    protected void method_25426() {
        // Centers the fixed panel, and all positions below are offsets from it. For example, with
        // 854 and 480, left is (854-500)/2 = 177 and top is (480-300)/2 = 90.
        left = (field_22789 - W) / 2;
        top = (field_22790 - H) / 2;
        int x = left + 30;
        int fw = 440;
        nameBox = field(x, top + 58, fw, "Shortcut name", "gmc");
        if (editingName != null) nameBox.method_1852(editingName);
        commandBox = field(x, top + 110, fw, "Command", "gamemode creative {1}");
        // The length limit is raised to 32767 so long commands fit in the box.
        commandBox.method_1880(32767);
        commandBox.method_1852(TorneTixStore.removeSlashes(editingCommand));
        categoryBox = field(x, top + 162, fw, "Category", "Gameplay");
        categoryBox.method_1852(editingCategory);
        method_37063(nameBox);
        method_37063(commandBox);
        method_37063(categoryBox);
        // Save and Cancel split the 440 width: each is (440-10)/2 = 215 wide, and Cancel starts at
        // x + 225, leaving a 10 pixel gap.
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> save()).method_46434(x, top + 214, (fw - 10) / 2, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419()).method_46434(x + (fw + 10) / 2, top + 214, (fw - 10) / 2, 20).method_46431());
    }

    private class_342 field(int x, int y, int w, String msg, String placeholder) {
        class_342 box = new class_342(field_22793, x, y, w, 20, class_2561.method_43470(msg));
        box.method_47404(class_2561.method_43470(placeholder));
        return box;
    }

    private void save() {
        String name = nameBox.method_1882().trim();
        String command = TorneTixStore.removeSlashes(commandBox.method_1882());
        String category = categoryBox.method_1882().trim();
        // A blank name or command keeps the screen open with nothing saved, while a blank category
        // is accepted.
        if (name.isBlank() || command.isBlank()) return;
        // Edit mode hands updateCommand the original name as well as the field values, since the
        // name field may have been changed.
        if (editingName == null) TorneTixClient.STORE.addCommand(name, command, category);
        else TorneTixClient.STORE.updateCommand(editingName, name, command, category);
        // Cancel returns to parent itself, whereas Save opens a freshly built TorneTixScreen on
        // top of parent.
        if (field_22787 != null) field_22787.method_1507(new TorneTixScreen(parent));
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        // With no client or a null field_1687, the default background is drawn; otherwise a
        // translucent dark overlay with alpha 0x99 is used.
        if (field_22787 == null || field_22787.field_1687 == null) {
            method_57728(graphics, delta);
        } else {
            graphics.method_25294(0, 0, field_22789, field_22790, 0x99000000);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_25420(graphics, mouseX, mouseY, delta);
        // Draws the panel body, then a 38-pixel header band for the centered title; super is
        // called last so the widgets draw over both.
        graphics.method_25294(left, top, left + W, top + H, 0xC0101014);
        graphics.method_25294(left, top, left + W, top + 38, 0xD0202026);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, top + 12, -1);
        graphics.method_27535(field_22793, class_2561.method_43470("Shortcut name"), left + 30, top + 45, -1);
        graphics.method_27535(field_22793, class_2561.method_43470("Command • use {1}, {2}, {3} for arguments"), left + 30, top + 97, -1);
        graphics.method_27535(field_22793, class_2561.method_43470("Category"), left + 30, top + 149, -1);
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) field_22787.method_1507(parent);
    }
}
