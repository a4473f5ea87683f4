// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own copy of its player, in a client world, with its connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public final class class_746 extends class_1657 {
    private final MinecraftServer server;
    /** networkHandler */
    public final class_634 field_3944;

    public class_746(MinecraftServer server, GameProfile profile) {
        super(new class_1937(true), profile);
        this.server = server;
        this.field_3944 = new class_634(server, profile.getName());
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        server.print("client shows: " + message.getString());
    }

    /** The server decides what is dropped; the client's copy only follows it. */
    @Override
    public void dropItem(class_1799 stack) {
    }
}
