// Stand-in for Minecraft's server (the host's part only): online players, the command dispatcher, the overworld's saved state, and the console lines that drive them.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class MinecraftServer {
    /** Console lines added by stand-in mods (a verb and the rest of the line). */
    private static final Map<String, BiConsumer<MinecraftServer, String>> CONSOLE_LINES = new LinkedHashMap<>();

    private final class_3218 overworld;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_3222> players = new LinkedHashMap<>();

    public MinecraftServer(Path gameDir) {
        this.overworld = new class_3218(gameDir.resolve("world"));
    }

    public static void registerConsoleLine(String verb, BiConsumer<MinecraftServer, String> handler) {
        CONSOLE_LINES.put(verb, handler);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }

    public CommandDispatcher<class_2168> dispatcher() {
        return dispatcher;
    }

    public Collection<class_3222> players() {
        return players.values();
    }

    public class_3222 player(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public synchronized void print(String line) {
        System.out.println(line);
        System.out.flush();
    }

    public class_2168 source(String who) {
        if (who.equalsIgnoreCase("console")) {
            return new class_2168(this, null, 4, "console");
        }
        class_3222 player = require(who);
        return new class_2168(this, player, player.opLevel, player.method_7334().getName());
    }

    public void execute(class_2168 source, String command) {
        try {
            dispatcher.execute(stripSlash(command), source);
        } catch (CommandSyntaxException exception) {
            source.method_9213(class_2561.method_43470(exception.getMessage()));
        } catch (RuntimeException exception) {
            exception.printStackTrace(System.out);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    /** Handles one console line; false once the server should stop. */
    public boolean console(String line) {
        String trimmed = line.strip();
        if (trimmed.isEmpty()) {
            return true;
        }
        print("> " + trimmed);
        if (trimmed.startsWith("#")) {
            return true;
        }
        String[] words = trimmed.split(" ", 3);
        String rest = trimmed.indexOf(' ') < 0 ? "" : trimmed.substring(trimmed.indexOf(' ') + 1);
        try {
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 ? Integer.parseInt(words[2].trim()) : 0);
                case "leave" -> leave(require(words[1]));
                case "run" -> execute(source(words[1]), words[2]);
                case "tab" -> print("suggestions: " + String.join(", ",
                        dispatcher.complete(stripSlash(line.substring(line.indexOf(words[1]) + words[1].length() + 1)), source(words[1]))));
                case "inv" -> showInventory(require(words[1]));
                case "give" -> give(require(words[1]), words[2]);
                case "hold" -> require(words[1]).method_31548().field_7545 = Integer.parseInt(words[2]);
                case "use" -> use(require(words[1]));
                case "creative" -> require(words[1]).method_31549().field_7477 = Boolean.parseBoolean(words[2]);
                case "click" -> click(require(words[1]), words[2]);
                case "close" -> require(words[1]).closeHandledScreen();
                case "screen" -> showScreen(require(words[1]));
                case "save" -> save();
                case "client" -> class_310.start(this, require(words[1]));
                case "stop" -> {
                    return false;
                }
                default -> {
                    BiConsumer<MinecraftServer, String> handler = CONSOLE_LINES.get(words[0]);
                    if (handler == null) {
                        print("Unknown console line: " + trimmed);
                    } else {
                        handler.accept(this, rest);
                    }
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
            print("Bad console line (" + exception.getMessage() + "): " + trimmed);
        }
        // A tick runs once after each console line, not twenty times a second as in the game, so
        // open screens send their slots only at these points.
        tick();
        return true;
    }

    /** As the game does every tick: each open screen sends its slots to the client. */
    private void tick() {
        players.values().forEach(player -> {
            if (player.field_7512 != null) {
                player.field_7512.method_7623();
            }
        });
    }

    private static String stripSlash(String command) {
        return command.startsWith("/") ? command.substring(1) : command;
    }

    public class_3222 require(String name) {
        class_3222 player = player(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private void join(String name, int opLevel) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(this, new GameProfile(uuid, name), opLevel);
        players.put(name.toLowerCase(Locale.ROOT), player);
        print(name + " joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), new PacketSender() {
        }, this);
    }

    private void leave(class_3222 player) {
        player.closeHandledScreen();
        // Leaving fires no DISCONNECT event to mods here, unlike Fabric on a real disconnect.
        players.remove(player.method_7334().getName().toLowerCase(Locale.ROOT));
        print(player.method_7334().getName() + " left the game");
    }

    private void give(class_3222 player, String args) {
        String[] parts = args.split(" ");
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(parts[0]));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + parts[0]);
        }
        class_1799 stack = new class_1799(item, parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
        if (parts.length > 2) {
            // Custom data as key=value strings, as /give item[custom_data={key:"value"}] would.
            class_2487 data = new class_2487();
            for (int index = 2; index < parts.length; index++) {
                // Every value is stored as a string here, while /give would parse numbers and
                // other tags by their syntax.
                data.method_10582(parts[index].substring(0, parts[index].indexOf('=')), parts[index].substring(parts[index].indexOf('=') + 1));
            }
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        }
        player.method_31548().method_7398(stack);
    }

    /** Using the held item: UseItemCallback first, then the item's normal use when it passes. */
    private void use(class_3222 player) {
        class_1799 held = player.method_5998(class_1268.field_5808);
        String before = held.toString();
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808);
        if (result.result() == class_1269.PASS && !held.method_7960()) {
            result = held.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
        }
        print(player.method_7334().getName() + " used " + before + ": " + result.result());
    }

    private void click(class_3222 player, String args) {
        class_1703 handler = player.field_7512;
        if (handler == null) {
            print(player.method_7334().getName() + " has no screen open");
            return;
        }
        String[] parts = args.split(" ");
        boolean shift = parts.length > 1 && parts[1].equals("shift");
        boolean right = parts.length > 1 && parts[1].equals("right");
        handler.method_7593(Integer.parseInt(parts[0]), right ? 1 : 0, shift ? class_1713.QUICK_MOVE : class_1713.PICKUP, player);
    }

    private void showInventory(class_3222 player) {
        print(player.method_7334().getName() + "'s inventory:");
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (!stack.method_7960()) {
                print("  slot " + slot + ": " + stack);
            }
        }
    }

    private void showScreen(class_3222 player) {
        class_1703 handler = player.field_7512;
        if (handler == null) {
            print(player.method_7334().getName() + " has no screen open");
            return;
        }
        print(player.method_7334().getName() + "'s screen \"" + player.screenTitle.getString() + "\" (" + handler.getClass().getSimpleName() + ")");
        for (class_1735 slot : handler.field_7761) {
            if (slot.field_7871 != player.method_31548() && slot.method_7681()) {
                print("  slot " + slot.field_7874 + ": " + slot.method_7677());
            }
        }
        if (!handler.getCursorStack().method_7960()) {
            print("  cursor: " + handler.getCursorStack());
        }
    }

    public void save() {
        try {
            overworld.method_17983().save();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        print("Saved the game");
    }

    public void stop() {
        // On stop, the game disconnects its players; here each player only has its screen closed
        // before the save.
        players.values().forEach(class_3222::closeHandledScreen);
        save();
        print("Stopping the server");
    }
}
