// Stand-in for Sophisticated Storage's StorageTranslationHelper (StorageTranslationHelper): builds the mod's translation keys.
package net.p3pp3rf1y.sophisticatedstorage.client.gui;

public final class StorageTranslationHelper {
    public static final StorageTranslationHelper INSTANCE = new StorageTranslationHelper();

    private StorageTranslationHelper() {
    }

    public String translGui(String key) {
        return "gui.sophisticatedstorage." + key;
    }
}
