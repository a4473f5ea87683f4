// Stand-in for the optional ranks mod's RankManager: rank definitions by id and each player's ranks.
package com.ixbenia.ranks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.class_3222;

public final class RankManager {
    private final Map<String, RankDefinition> ranks = new LinkedHashMap<>();
    private final Map<UUID, PlayerRankRecord> players = new HashMap<>();

    public PlayerRankRecord get(class_3222 player) {
        return players.computeIfAbsent(player.method_5667(), uuid -> new PlayerRankRecord());
    }

    public Map<String, RankDefinition> ranks() {
        return ranks;
    }

    /** True when one of the player's ranks grants the node, else the fallback. */
    public boolean hasPermission(class_3222 player, String node, boolean fallback) {
        PlayerRankRecord record = get(player);
        return Stream.concat(record.assignedRanks.stream(), record.ownedDisplayRanks.stream())
                .map(ranks::get)
                .anyMatch(rank -> rank != null && rank.permissions.contains(node)) || fallback;
    }
}
