// Stand-in for Minecraft's EntitySelector (class_2300): a player name or @a, @p, @r, @s, resolved against the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public record class_2300(String selector) {
    public List<class_3222> getPlayers(class_2168 source) {
        MinecraftServer server = source.method_9211();
        List<class_3222> players = new ArrayList<>();
        switch (selector) {
            case "@a" -> players.addAll(server.players());
            case "@s" -> {
                if (source.method_9228() instanceof class_3222 player) {
                    players.add(player);
                }
            }
            // @p and @r both give the first online player, not Minecraft's nearest or random one.
            case "@p", "@r" -> server.players().stream().findFirst().ifPresent(players::add);
            default -> {
                class_3222 player = server.player(selector);
                if (player != null) {
                    players.add(player);
                }
            }
        }
        return players;
    }
}
