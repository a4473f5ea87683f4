// Stand-in for Minecraft's HandledScreens (class_3929): which screen the client builds for each screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    /** register */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The registered screen for the handler's type, or null when none is. */
    @SuppressWarnings("unchecked")
    public static class_437 create(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        // The game's HandledScreens builds and opens the screen itself, and logs a warning when no
        // provider is registered; this one only returns the screen, or null.
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(handler, inventory, title);
    }

    /** Provider */
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
