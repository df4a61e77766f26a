/*
 * Sets up the client side: loads the shared TorneTixStore, passes every command the player sends
 * through the store's alias expansion, and registers client commands. Each stored alias becomes
 * its own command that expands and sends itself. The ch command tree opens the browser screen,
 * edits favorites and custom commands, clears history, and imports or exports JSON. All state
 * lives in STORE, and these handlers only parse arguments and call it. Screen changes and chat
 * feedback are posted through the client's execute so they run on its thread.
 */
package com.tornetix;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class TorneTixClient implements ClientModInitializer {
    /**
     * Single store shared with TorneTixEditorScreen, which reads and writes it through
     * TorneTixClient.STORE.
     */
    public static final TorneTixStore STORE = new TorneTixStore();

    @Override
    public void onInitializeClient() {
        // Loaded before any callback is registered, so the alias loop below and the first sent
        // command both see saved data.
        STORE.load();

        ClientSendMessageEvents.MODIFY_COMMAND.register(TorneTixClient::modifyCommand);
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, access) -> {
            // Aliases are read from STORE each time this callback runs, so one added later with ch
            // add gets no command node until the callback runs again. Each alias accepts either no
            // argument or a greedy tail, and both forms go to executeAlias.
            for (String alias : STORE.commands().keySet()) {
                dispatcher.register(ClientCommandManager.literal(alias)
                        .executes(ctx -> {
                            executeAlias(alias, "");
                            return 1;
                        })
                        .then(ClientCommandManager.argument("args", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    executeAlias(alias, StringArgumentType.getString(ctx, "args"));
                                    return 1;
                                })));
            }

            // Bare ch and ch open both open the browser screen; the other subcommands act on STORE
            // and report back through feedback.
            dispatcher.register(ClientCommandManager.literal("ch")
                    .executes(ctx -> { openScreen(); return 1; })
                    .then(ClientCommandManager.literal("open").executes(ctx -> { openScreen(); return 1; }))
                    .then(ClientCommandManager.literal("fav")
                            .then(ClientCommandManager.argument("command", StringArgumentType.greedyString())
                                    .executes(ctx -> {
                                        STORE.toggleFavorite(StringArgumentType.getString(ctx, "command"));
                                        feedback("Favorite updated.");
                                        return 1;
                                    })))
                    .then(ClientCommandManager.literal("del")
                            .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                    .executes(ctx -> {
                                        STORE.removeCommand(StringArgumentType.getString(ctx, "name"));
                                        feedback("Custom command deleted.");
                                        return 1;
                                    })))
                    .then(ClientCommandManager.literal("add")
                            .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                    .then(ClientCommandManager.argument("command", StringArgumentType.greedyString())
                                            .executes(ctx -> {
                                                // The name is a single word and the command is the
                                                // rest of the line, so ch add gmc gamemode creative
                                                // {1} stores name gmc with command gamemode creative
                                                // {1}.
                                                STORE.addCommand(
                                                        StringArgumentType.getString(ctx, "name"),
                                                        StringArgumentType.getString(ctx, "command"));
                                                feedback("Custom command saved.");
                                                return 1;
                                            }))))
                    .then(ClientCommandManager.literal("search")
                            .then(ClientCommandManager.argument("query", StringArgumentType.greedyString())
                                    .executes(ctx -> {
                                        openScreenWithSearch(StringArgumentType.getString(ctx, "query"));
                                        return 1;
                                    })))
                    .then(ClientCommandManager.literal("clearhistory")
                            .executes(ctx -> {
                                STORE.clearHistory();
                                feedback("Command history cleared.");
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("export")
                            .executes(ctx -> {
                                // exportJson reports success as a boolean, and the export path is
                                // shown only when it is true.
                                feedback(STORE.exportJson() ? "Exported to " + STORE.exportPath() : "Export failed.");
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("import")
                            .executes(ctx -> {
                                feedback(STORE.importExport() ? "Imported JSON." : "Import failed. Put a JSON export at the Command Co config path first.");
                                return 1;
                            })));
        });
    }

    /**
     * Rebuilds the typed line from alias and arguments, then expands it through STORE and strips
     * slashes before sending. For example, alias gmc with args Steve gives gmc Steve, while null
     * or blank args give just gmc.
     */
    private static void executeAlias(String alias, String args) {
        class_310 client = class_310.method_1551();
        String command = alias + (args == null || args.isBlank() ? "" : " " + args);
        command = STORE.expand(command);
        command = TorneTixStore.removeSlashes(command);
        // Nothing is recorded or sent when the result is empty or method_1562 returns null.
        if (command.isBlank() || client.method_1562() == null) {
            return;
        }
        // History gets the expanded command rather than the alias, and it is recorded before the
        // send.
        STORE.recordHistory(command);
        client.method_1562().method_45730(command);
    }

    // Expands custom aliases in typed commands before they are sent.
    private static String modifyCommand(String command) {
        // recordHistory runs on every call, so each sent command is stored whether or not expand
        // changed it.
        String expanded = STORE.expand(command);
        STORE.recordHistory(expanded);
        return expanded;
    }

    private static void openScreen() {
        class_310 client = class_310.method_1551();
        // The screen switch is queued with execute rather than done inside the command handler,
        // and field_1755 becomes the new screen's parent.
        client.execute(() -> client.method_1507(new TorneTixScreen(client.field_1755)));
    }

    private static void openScreenWithSearch(String query) {
        class_310 client = class_310.method_1551();
        client.execute(() -> client.method_1507(new TorneTixScreen(client.field_1755, query)));
    }

    private static void feedback(String message) {
        class_310 client = class_310.method_1551();
        client.execute(() -> {
            // The message is dropped when field_1724 is null; the section-sign codes color the
            // prefix and the text.
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43470("§7[§bCommand Co Plus§7] §f" + message), false);
            }
        });
    }
}
