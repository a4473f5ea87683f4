// Stand-in for Minecraft's Entity (class_1297): its uuid and world.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final UUID uuid;
    private final class_1937 world;

    protected class_1297(UUID uuid, class_1937 world) {
        this.uuid = uuid;
        this.world = world;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getUuidAsString */
    public String method_5845() {
        return uuid.toString();
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }
}
