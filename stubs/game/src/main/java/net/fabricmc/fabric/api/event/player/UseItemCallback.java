// Stand-in for Fabric API's UseItemCallback: asked before an item's normal use; the first result that is not PASS wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public interface UseItemCallback {
    Event<UseItemCallback> EVENT = new Event<>(listeners -> (player, world, hand) -> {
        for (UseItemCallback listener : listeners) {
            class_1271<class_1799> result = listener.interact(player, world, hand);
            if (result.result() != class_1269.PASS) {
                return result;
            }
        }
        return class_1271.method_22430(class_1799.field_8037);
    });

    class_1271<class_1799> interact(class_1657 player, class_1937 world, class_1268 hand);
}
