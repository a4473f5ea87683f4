// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command (a player or the console), with a permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public final class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    private final String name;

    public class_2168(MinecraftServer server, class_1297 entity, int level, String name) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.name = name;
    }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here", null, -1);
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return entity;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored here; Minecraft also tells other operators when it is true.
        if (entity instanceof class_3222 player) {
            player.method_7353(feedback.get(), false);
        } else {
            server.print("to " + name + ": " + feedback.get().getString());
        }
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        // Printed on the server even for a player, while Minecraft sends the error to the source.
        server.print("error to " + name + ": " + message.getString());
    }
}
