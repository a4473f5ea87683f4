// Stand-in for the optional ranks mod's entrypoint: ready once it has run; adds the console line
// "rank <player> <rankId> <node,node|-> <display name>" that gives a player a rank.
package com.ixbenia.ranks;

import java.util.Arrays;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.minecraft.server.MinecraftServer;

public final class IxbeNiaRanksMod implements ModInitializer {
    public static RankManager RANKS;

    public static boolean isReady() {
        return RANKS != null;
    }

    @Override
    public void onInitialize() {
        RANKS = new RankManager();
        MinecraftServer.registerConsoleLine("rank", (server, line) -> {
            String[] parts = line.split(" ", 4);
            List<String> nodes = parts[2].equals("-") ? List.of() : Arrays.asList(parts[2].split(","));
            RANKS.ranks().put(parts[1], new RankDefinition(parts[1], parts.length > 3 ? parts[3] : parts[1], nodes));
            RANKS.get(server.require(parts[0])).assignedRanks.add(parts[1]);
            server.print("Gave rank " + parts[1] + " to " + parts[0]);
        });
    }
}
