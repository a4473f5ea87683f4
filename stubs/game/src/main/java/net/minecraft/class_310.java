// Stand-in for Minecraft's MinecraftClient (class_310): the one single-player client (window, player, open screen), driven by console lines as a person would.
package net.minecraft;

import java.util.Locale;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SortBy;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import org.lwjgl.glfw.GLFW;

public final class class_310 {
    /**
     * method_1551 gives null until start has run, whereas the game's client sets its instance as
     * soon as it is built.
     */
    private static class_310 instance;

    private final MinecraftServer server;
    private final class_3222 serverPlayer;
    private final class_1041 window = new class_1041(854, 480, "Minecraft");
    /** mouse */
    public final class_312 field_1729 = new class_312(window);
    /** player */
    public final class_746 field_1724;
    /** currentScreen: null while none is open. */
    public class_437 field_1755;

    private class_310(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        this.field_1724 = new class_746(server, serverPlayer.method_7334());
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** Starts the client playing as the player: its screens follow the server's from now on. */
    public static void start(MinecraftServer server, class_3222 player) {
        // A second start while a client runs only prints, so the first player keeps the client and
        // no hooks are registered again.
        if (instance != null) {
            server.print("a client is already running for " + instance.serverPlayer.method_7334().getName());
            return;
        }
        class_310 client = new class_310(server, player);
        instance = client;
        player.client = new class_3222.ScreenListener() {
            @Override
            public void opened(class_1703 serverHandler, class_2561 title, byte[] openingData) {
                client.openScreen(serverHandler, title, openingData);
            }

            @Override
            public void closed() {
                client.closeScreen();
            }
        };
        StorageContainerMenuBase.sortRequestSender = client::sendSortRequest;
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        MinecraftServer.registerConsoleLine("key", (ignored, rest) -> client.pressKey(rest));
        MinecraftServer.registerConsoleLine("button", (ignored, rest) -> client.pressButton(rest));
        MinecraftServer.registerConsoleLine("mouse", (ignored, rest) -> client.moveMouse(rest));
        MinecraftServer.registerConsoleLine("cscreen", (ignored, rest) -> client.showScreen());
        MinecraftServer.registerConsoleLine("sort", (ignored, rest) -> client.sort());
        MinecraftServer.registerConsoleLine("sortby", (ignored, rest) -> client.setSortBy(rest));
        server.print("client started for " + player.method_7334().getName());
    }

    /** As the game does on an open-screen packet: the handler from the opening data, the screen registered for its type, then its init. */
    private void openScreen(class_1703 serverHandler, class_2561 title, byte[] openingData) {
        class_1661 inventory = field_1724.method_31548();
        class_3917<?> type = serverHandler.method_17358();
        class_1703 handler = type instanceof ExtendedScreenHandlerType<?, ?> extended
                ? extended.create(serverHandler.field_7763, inventory, openingData)
                : type.method_17359(serverHandler.field_7763, inventory);
        serverHandler.mirror = handler;
        field_1724.field_7512 = handler;
        class_437 screen = class_3929.create(type, handler, inventory, title);
        // With no screen registered for the type, this falls back to a plain class_465, while the
        // game logs a warning and opens no screen.
        field_1755 = screen != null ? screen : new class_465<>(handler, inventory, title);
        field_1755.init(window.width(), window.height());
        server.print("client opened " + field_1755.getClass().getSimpleName() + " \"" + title.getString() + "\"");
    }

    /** As the game does when the server closes the screen: the screen goes and the cursor is centred. */
    private void closeScreen() {
        field_1755 = null;
        field_1724.field_7512 = null;
        GLFW.glfwSetCursorPos(window.method_4490(), window.width() / 2.0, window.height() / 2.0);
        server.print("client closed its screen");
    }

    /** One press of a key (a letter, digit or GLFW key name), then one client tick. */
    private void pressKey(String key) {
        int code;
        try {
            // The key name picks a GLFW constant by reflection: "a" gives GLFW_KEY_A and "escape"
            // gives GLFW_KEY_ESCAPE, and a name with no such field fails with "no key".
            code = GLFW.class.getField("GLFW_KEY_" + key.strip().toUpperCase(Locale.ROOT)).getInt(null);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalArgumentException("no key " + key);
        }
        server.print("client presses key " + key.strip());
        // Every binding on that key code gets one counted press, and the single end-of-tick event
        // lets handlers consume them.
        for (class_304 binding : class_304.ALL) {
            if (binding.isKey(code)) {
                server.print("  bound to " + binding.getTranslationKey());
                binding.press();
            }
        }
        GLFW.glfwPollEvents();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private void pressButton(String label) {
        class_4185 button = null;
        if (field_1755 != null) {
            for (class_339 widget : field_1755.children()) {
                // The label must match the button's whole text, and the first such button wins.
                if (widget instanceof class_4185 found && found.getMessage().getString().equals(label)) {
                    button = found;
                    break;
                }
            }
        }
        if (button == null) {
            server.print("client has no button " + label);
        } else if (!button.field_22763) {
            server.print("button " + label + " is inactive");
        } else {
            server.print("client presses button " + label);
            button.press();
        }
    }

    private void moveMouse(String position) {
        String[] parts = position.strip().split(" +");
        GLFW.glfwSetCursorPos(window.method_4490(), Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    private void showScreen() {
        if (field_1755 == null) {
            server.print("client screen: none");
        } else {
            server.print("client screen " + field_1755.getClass().getSimpleName() + " \"" + field_1755.getTitle().getString() + "\"");
            for (class_339 widget : field_1755.children()) {
                if (widget instanceof class_4185) {
                    server.print("  button '" + widget.getMessage().getString() + "' active=" + widget.field_22763);
                }
            }
            if (field_1755 instanceof class_465<?> handled) {
                for (class_1735 slot : handled.field_2797.field_7761) {
                    // Slots of the player's own inventory and empty slots are left out, so only
                    // the container's filled slots are listed.
                    if (slot.field_7871 != field_1724.method_31548() && slot.method_7681()) {
                        server.print("  slot " + slot.field_7874 + ": " + slot.method_7677());
                    }
                }
            }
        }
        server.print("  cursor at " + number(field_1729.method_1603()) + ", " + number(field_1729.method_1604()));
    }

    private void sort() {
        if (field_1724.field_7512 instanceof StorageContainerMenuBase<?> menu) {
            menu.sort();
        } else {
            server.print("client has no storage screen open");
        }
    }

    /** Sets the sort order on both sides, as the storage's settings tab does through its message to the server. */
    private void setSortBy(String name) {
        // An unknown name throws from valueOf even before the open-screen check runs.
        SortBy sortBy = SortBy.valueOf(name.strip().toUpperCase(Locale.ROOT));
        if (!(field_1724.field_7512 instanceof StorageContainerMenuBase<?> menu)) {
            server.print("client has no storage screen open");
            return;
        }
        menu.getStorageWrapper().setSortBy(sortBy);
        server.print("client sends sort by " + sortBy);
        StorageContainerMenuBase<?> serverMenu = serverMenu(menu);
        if (serverMenu != null) {
            serverMenu.getStorageWrapper().setSortBy(sortBy);
        }
    }

    private void sendSortRequest(StorageContainerMenuBase<?> menu) {
        server.print("client sends a sort request");
        StorageContainerMenuBase<?> serverMenu = serverMenu(menu);
        if (serverMenu != null) {
            serverMenu.sort();
        }
    }

    /** The server's open storage menu that the client's menu copies, as a message for it would find. */
    private StorageContainerMenuBase<?> serverMenu(StorageContainerMenuBase<?> menu) {
        // The menus are paired by sync id, so a server menu opened for a different screen is not
        // sorted.
        return serverPlayer.field_7512 instanceof StorageContainerMenuBase<?> open && open.field_7763 == menu.field_7763 ? open : null;
    }

    private static String number(double value) {
        // Whole numbers print without a fraction: 427.0 prints as 427, while 427.5 stays 427.5.
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }
}
