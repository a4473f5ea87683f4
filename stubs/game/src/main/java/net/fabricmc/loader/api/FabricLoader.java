// Stand-in for Fabric Loader: finds mods by the fabric.mod.json files on the class path, knows the game folder, and runs entrypoints once each.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class FabricLoader {
    /** What the stand-in game itself provides. */
    private static final Set<String> BUILT_IN = Set.of("minecraft", "java", "fabricloader", "fabric-api", "sophisticatedcore", "sophisticatedstorage");
    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoader getInstance() {
        // Returns null until boot has run, whereas Fabric Loader's instance is always available.
        return instance;
    }

    public static FabricLoader boot(Path gameDir) throws IOException {
        instance = new FabricLoader(gameDir.toAbsolutePath().normalize());
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                instance.mods.put(mod.get("id").getAsString(), mod);
            }
        }
        return instance;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        // Only resolves the path, while Fabric Loader also creates the config folder when it is
        // missing.
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id) || BUILT_IN.contains(id);
    }

    public Set<String> modIds() {
        return mods.keySet();
    }

    /** Builds each class named under the key in every mod's entrypoints and hands it to the action. */
    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<T> action) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods.values()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement name : all.getAsJsonArray(key)) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Could not create entrypoint " + name, exception);
                }
            }
        }
        // An exception from the action stops the remaining entrypoints here, while Fabric Loader
        // still calls all of them and then throws the collected failures.
        entrypoints.forEach(action);
    }
}
