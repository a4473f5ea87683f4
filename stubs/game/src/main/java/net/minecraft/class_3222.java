// Stand-in for Minecraft's ServerPlayerEntity (class_3222): an online player with an op level, who opens and closes screens.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public int opLevel;
    private int syncId;
    /** The stand-in client playing as this player, told of every screen opened and closed. */
    public ScreenListener client;
    /** The title of the open screen. */
    public class_2561 screenTitle;

    public class_3222(MinecraftServer server, GameProfile profile, int opLevel) {
        super(server.method_30002(), profile);
        this.server = server;
        this.opLevel = opLevel;
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        server.print("to " + method_7334().getName() + ": " + message.getString());
    }

    @Override
    public void dropItem(class_1799 stack) {
        // This only prints a line, whereas the game spawns the dropped stack into the world as an
        // item entity.
        server.print(method_7334().getName() + " dropped " + stack);
    }

    /** openHandledScreen: closes any open screen, builds the new handler and sends it, with its opening data, to the client. */
    public OptionalInt method_17355(class_3908 factory) {
        // Here a null field_7512 means no screen is open, whereas in the game the field falls back
        // to the player's own inventory handler and is never null.
        if (field_7512 != null) {
            closeHandledScreen();
        }
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        byte[] data = null;
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended && handler.method_17358() instanceof ExtendedScreenHandlerType<?, ?> type) {
            data = type.encode(extended.getScreenOpeningData(this));
        }
        field_7512 = handler;
        screenTitle = factory.method_5476();
        server.print(method_7334().getName() + " opened \"" + factory.method_5476().getString() + "\"");
        if (client != null) {
            client.opened(handler, factory.method_5476(), data);
        }
        handler.method_7623();
        return OptionalInt.of(syncId);
    }

    /** closeHandledScreen */
    public void closeHandledScreen() {
        class_1703 handler = field_7512;
        if (handler == null) {
            return;
        }
        field_7512 = null;
        handler.method_7595(this);
        if (client != null) {
            client.closed();
        }
    }

    public interface ScreenListener {
        void opened(class_1703 serverHandler, class_2561 title, byte[] openingData);

        void closed();
    }
}
