// Stand-in for Minecraft's PersistentStateManager (class_26): loads saved states from world/data/<id>.dat and writes dirty ones back.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    public static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {
    };

    private final Path dataDir;
    private final Map<String, class_18> states = new LinkedHashMap<>();

    public class_26(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            Path file = dataDir.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            try {
                // The game first updates the loaded tag from its saved DataVersion through the
                // state type's data fixes, but this stub hands it to the deserializer unchanged.
                return type.deserializer().apply(class_2507.readCompressed(file).getCompound("data"), REGISTRIES);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, class_18> entry : states.entrySet()) {
            if (entry.getValue().method_79()) {
                class_2487 root = new class_2487();
                root.method_10566("data", entry.getValue().method_75(new class_2487(), REGISTRIES));
                // A fixed data version is written here, where the game writes its own current one.
                root.method_10569("DataVersion", 3955);
                class_2507.writeCompressed(root, dataDir.resolve(entry.getKey() + ".dat"));
                entry.getValue().method_78(false);
            }
        }
    }
}
