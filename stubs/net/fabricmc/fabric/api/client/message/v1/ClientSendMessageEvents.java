// Stand-in for Fabric API (the host, not rebuilt): lets listeners change a command before it is sent.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    public static final Event<ModifyCommand> MODIFY_COMMAND = new Event<>();

    private ClientSendMessageEvents() {
    }

    @FunctionalInterface
    public interface ModifyCommand {
        String modifyCommand(String command);
    }
}
