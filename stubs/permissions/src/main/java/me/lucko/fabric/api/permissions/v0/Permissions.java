// Stand-in for the fabric permissions API's Permissions, with a provider of its own: a player passes a check when given the node,
// else the permission level decides. Its entrypoint adds the console line "perm <player> <node>".
package me.lucko.fabric.api.permissions.v0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Permissions implements ModInitializer {
    private static final Map<UUID, Set<String>> GRANTED = new HashMap<>();

    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        // Only nodes given through the perm console line pass here; the real API first asks
        // registered providers through its permission check event.
        if (source.method_9228() instanceof class_3222 player && GRANTED.getOrDefault(player.method_5667(), Set.of()).contains(permission)) {
            return true;
        }
        return source.method_9259(defaultRequiredLevel);
    }

    @Override
    public void onInitialize() {
        MinecraftServer.registerConsoleLine("perm", (server, line) -> {
            String[] parts = line.split(" ");
            GRANTED.computeIfAbsent(server.require(parts[0]).method_5667(), uuid -> new HashSet<>()).add(parts[1]);
            server.print("Gave " + parts[0] + " the permission " + parts[1]);
        });
    }
}
