// Stand-in for Fabric API's ServerPlayConnectionEvents: JOIN, fired when a player has joined.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) ->
            listeners.forEach(listener -> listener.onPlayReady(handler, sender, server)));

    private ServerPlayConnectionEvents() {
    }

    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }
}
