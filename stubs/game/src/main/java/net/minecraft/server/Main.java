// Stand-in for Minecraft's dedicated server start: loads the mods found on the class path, runs their main entrypoints,
// registers commands, then reads console lines from standard input until "stop" or the end of input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_7157;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

public final class Main {
    private Main() {
    }

    /** The game folder (config/, world/) is the first argument, else the working directory. */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        Path gameDir = Path.of(args.length > 0 ? args[0] : ".");
        // Registers the items, as the game does for itself and the mods before anything else.
        class_1802.field_20391.method_7882();
        ModBlocks.COPPER_CHEST_ITEM.get();
        FabricLoader loader = FabricLoader.boot(gameDir);
        MinecraftServer server = new MinecraftServer(loader.getGameDir());
        server.print("Loading mods: " + String.join(", ", loader.modIds()));
        // Only "main" entrypoints run here; a Fabric dedicated server also runs its "server"
        // entrypoints.
        loader.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher(), new class_7157() {
        }, class_2170.class_5364.DEDICATED);
        server.print("Done; reading console lines");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null && server.console(line)) {
            // Each line is handled by console().
        }
        server.stop();
        System.exit(0);
    }
}
