// Stand-in for Minecraft's network handler (the host, not rebuilt). Made on joining a world, with a new
// client command dispatcher that the mods fill. A command whose first word is a client command runs here;
// any other passes each MODIFY_COMMAND listener and goes to the stand-in server, which prints it.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

public class class_634 {
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    class_634() {
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners())
            callback.register(dispatcher, null);
    }

    public void method_45730(String command) {
        if (dispatcher.hasRoot(command.split(" ", 2)[0])) {
            try {
                dispatcher.execute(command);
            } catch (CommandSyntaxException e) {
                System.out.println("[error] " + e.getMessage());
            }
            return;
        }
        for (ClientSendMessageEvents.ModifyCommand listener : ClientSendMessageEvents.MODIFY_COMMAND.listeners())
            command = listener.modifyCommand(command);
        System.out.println("[server] /" + command);
    }
}
