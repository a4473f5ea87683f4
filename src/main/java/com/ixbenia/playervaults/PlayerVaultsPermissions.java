/*
 * Decides whether a command source counts as a vault admin by asking up to three sources in turn.
 * First comes operator level 2 when opsAreAdmin is set, then an optional ranks mod, then an
 * optional Permissions.check method. Both optional mods are located by reflection once, when the
 * object is built. A missing class, method or field leaves its handle null, and that source is
 * skipped. Each lookup returns an empty Optional instead of throwing, so isAdmin falls through to
 * the next source and finally answers false.
 */
package com.ixbenia.playervaults;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Optional;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

final class PlayerVaultsPermissions {
    private final Method permissionsCheck = findPermissionsCheck();
    private final Method ixbeNiaRanksReady;
    private final Method ixbeNiaRanksHasPermission;
    private final Field ixbeNiaRanksManager;

    PlayerVaultsPermissions() {
        IxbeNiaRanksMethods ranksMethods = findIxbeNiaRanksMethods();
        this.ixbeNiaRanksReady = ranksMethods.ready();
        this.ixbeNiaRanksHasPermission = ranksMethods.hasPermission();
        this.ixbeNiaRanksManager = ranksMethods.manager();
    }

    boolean isAdmin(class_2168 source, PlayerVaultsConfig config) {
        if (config.opsAreAdmin && source.method_9259(2)) {
            return true;
        }

        // The ranks result wins whenever it gives an answer, even false. The Permissions check is
        // reached only when the ranks mod is absent or not ready, returns no Boolean, or the
        // source's method_9228 is not a class_3222.
        Optional<Boolean> ixbeNiaRanksResult = ixbeNiaRanksBoolean(source, config.adminPermission, false);
        if (ixbeNiaRanksResult.isPresent()) {
            return ixbeNiaRanksResult.get();
        }

        // The int fallback is 2 when ops count as admins and 4 otherwise.
        Optional<Boolean> fabricResult = fabricBoolean(source, config.adminPermission, false, config.opsAreAdmin ? 2 : 4);
        return fabricResult.orElse(false);
    }

    private Optional<Boolean> ixbeNiaRanksBoolean(class_2168 source, String node, boolean fallback) {
        if (ixbeNiaRanksManager == null || ixbeNiaRanksHasPermission == null || !(source.method_9228() instanceof class_3222 player)) {
            return Optional.empty();
        }

        try {
            // isReady is consulted only if it was found. A Boolean false defers to the next
            // source, and any other result is treated as ready.
            if (ixbeNiaRanksReady != null) {
                Object ready = ixbeNiaRanksReady.invoke(null);
                if (ready instanceof Boolean readyValue && !readyValue) {
                    return Optional.empty();
                }
            }

            // RANKS is read statically on every call, not cached; a null value defers to the next
            // source.
            Object rankManager = ixbeNiaRanksManager.get(null);
            if (rankManager == null) {
                return Optional.empty();
            }
            Object result = ixbeNiaRanksHasPermission.invoke(rankManager, player, node, fallback);
            if (result instanceof Boolean value) {
                return Optional.of(value);
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return Optional.empty();
        }

        return Optional.empty();
    }

    private Optional<Boolean> fabricBoolean(class_2168 source, String node, boolean booleanFallback, int permissionLevelFallback) {
        if (permissionsCheck == null) {
            return Optional.empty();
        }

        try {
            // The chosen check overload takes either a boolean or an int third argument, so the
            // matching fallback is passed. A null return makes Optional.of throw, and the catch
            // turns that into empty.
            Class<?> fallbackType = permissionsCheck.getParameterTypes()[2];
            Object fallback = fallbackType == boolean.class ? booleanFallback : permissionLevelFallback;
            return Optional.of((Boolean) permissionsCheck.invoke(null, source, node, fallback));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return Optional.empty();
        }
    }

    private static Method findPermissionsCheck() {
        try {
            Class<?> permissions = Class.forName("me.lucko.fabric.api.permissions.v0.Permissions");
            for (Method method : permissions.getMethods()) {
                // A method is kept only if it is a static boolean check with three parameters, a
                // String second, and a first parameter that accepts class_2168. The third must be
                // boolean or int, and the first such method in getMethods order is returned.
                if (!method.getName().equals("check")
                        || !Modifier.isStatic(method.getModifiers())
                        || method.getParameterCount() != 3
                        || method.getReturnType() != boolean.class
                        || method.getParameterTypes()[1] != String.class
                        || !method.getParameterTypes()[0].isAssignableFrom(class_2168.class)) {
                    continue;
                }

                Class<?> fallback = method.getParameterTypes()[2];
                if (fallback == boolean.class || fallback == int.class) {
                    return method;
                }
            }
        } catch (ClassNotFoundException ignored) {
            return null;
        }
        return null;
    }

    private static IxbeNiaRanksMethods findIxbeNiaRanksMethods() {
        try {
            ClassLoader classLoader = PlayerVaultsPermissions.class.getClassLoader();
            // Loaded with initialize set to false, so probing for the ranks mod does not run its
            // static initializers.
            Class<?> mod = Class.forName("com.ixbenia.ranks.IxbeNiaRanksMod", false, classLoader);
            Class<?> rankManager = Class.forName("com.ixbenia.ranks.RankManager", false, classLoader);
            Field manager = mod.getField("RANKS");
            Method ready = mod.getMethod("isReady");
            Method hasPermission = rankManager.getMethod("hasPermission", class_3222.class, String.class, boolean.class);
            return new IxbeNiaRanksMethods(ready, hasPermission, manager);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException ignored) {
            return IxbeNiaRanksMethods.EMPTY;
        }
    }

    /**
     * Holds the three reflective handles; EMPTY holds only nulls, which ixbeNiaRanksBoolean treats
     * as unavailable.
     */
    private record IxbeNiaRanksMethods(Method ready, Method hasPermission, Field manager) {
        private static final IxbeNiaRanksMethods EMPTY = new IxbeNiaRanksMethods(null, null, null);
    }
}
