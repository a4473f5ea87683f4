// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): only carries its player to the JOIN event.
package net.minecraft;

public final class class_3244 {
    /** player */
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }
}
