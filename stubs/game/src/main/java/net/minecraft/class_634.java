// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's connection, here running its commands straight on the server as its player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public final class class_634 {
    private final MinecraftServer server;
    private final String playerName;

    public class_634(MinecraftServer server, String playerName) {
        this.server = server;
        this.playerName = playerName;
    }

    /** sendChatCommand: the command without its slash. */
    public void method_45730(String command) {
        server.print("client sends /" + command);
        server.execute(server.source(playerName), command);
    }
}
