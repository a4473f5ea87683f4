// Stand-in for Fabric API's KeyBindingHelper: adds a key binding to the client's list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Adds duplicates, which Fabric API rejects.
        class_304.ALL.add(keyBinding);
        return keyBinding;
    }
}
