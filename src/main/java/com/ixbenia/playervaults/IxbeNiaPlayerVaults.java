/*
 * Starts the mod on the server. It loads the config first, then builds the permissions, voucher
 * and rank-grant helpers, registers screen handlers, rank grants, vouchers and commands in that
 * order, and logs the configured vault cap. The helpers are given this instance, so they can reach
 * the config and each other through the package-private accessors. reloadConfig replaces the
 * config object, so code reading it through config() sees the new values. The static helpers build
 * placeholder maps, substitute {name} tokens into templates and send messages.
 */
package com.ixbenia.playervaults;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IxbeNiaPlayerVaults implements ModInitializer {
    public static final String MOD_ID = "ixbenia_player_vaults";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private PlayerVaultsConfig config;
    private PlayerVaultsPermissions permissions;
    private PlayerVaultVouchers vouchers;
    private IxbeNiaRankVaultGrants rankVaultGrants;

    @Override
    public void onInitialize() {
        // Loaded before anything is built or registered, so config() is already non-null when the
        // helpers below receive this instance.
        config = PlayerVaultsConfig.load();
        permissions = new PlayerVaultsPermissions();
        vouchers = new PlayerVaultVouchers(this);
        rankVaultGrants = new IxbeNiaRankVaultGrants(this);

        PlayerVaultScreenHandlers.register();
        rankVaultGrants.register();
        vouchers.register();
        new PlayerVaultCommands(this).register();

        LOGGER.info("Poke Isles Player Vaults loaded with {} max vaults.", config.maxVaults);
    }

    PlayerVaultsConfig config() {
        return config;
    }

    PlayerVaultsPermissions permissions() {
        return permissions;
    }

    PlayerVaultVouchers vouchers() {
        return vouchers;
    }

    IxbeNiaRankVaultGrants rankVaultGrants() {
        return rankVaultGrants;
    }

    /**
     * Swaps in a new object rather than changing the old one, so any reference kept from an
     * earlier config() call still holds the old values.
     */
    void reloadConfig() {
        config = PlayerVaultsConfig.load();
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    static void send(class_3222 player, String template, Map<String, String> placeholders) {
        // A null or blank template sends nothing at all.
        if (template == null || template.isBlank()) {
            return;
        }
        player.method_7353(TextUtil.text(apply(template, withPrefix(placeholders))), false);
    }

    static Map<String, String> basePlaceholders(class_3222 player) {
        Map<String, String> placeholders = new LinkedHashMap<>();
        placeholders.put("player", player.method_7334().getName());
        placeholders.put("player_uuid", player.method_5845());
        return placeholders;
    }

    /**
     * The prefix goes in first, so a caller entry named prefix overrides it; a null map gives just
     * the prefix.
     */
    static Map<String, String> withPrefix(Map<String, String> placeholders) {
        Map<String, String> merged = new LinkedHashMap<>();
        merged.put("prefix", "[The Poke Isles] ");
        if (placeholders != null) {
            merged.putAll(placeholders);
        }
        return merged;
    }

    /**
     * Replaces literal {key} tokens, one pass per entry in map order, on the running result. For
     * example, {player}=Steve turns "Hi {player}" into "Hi Steve". Unknown tokens stay as written,
     * and null values become empty.
     */
    static String apply(String template, Map<String, String> placeholders) {
        String value = template;
        if (placeholders != null) {
            for (Map.Entry<String, String> entry : placeholders.entrySet()) {
                value = value.replace("{" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return value;
    }

    /**
     * Lowercases with the root locale so the result does not depend on the server locale, then
     * trims; for example, " Grants " becomes "grants". Null gives an empty string.
     */
    static String key(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT).trim();
    }

    static void feedback(class_2168 source, String message) {
        source.method_9226(() -> class_2561.method_43470(message), false);
    }

    static void error(class_2168 source, String message) {
        source.method_9213(class_2561.method_43470(message));
    }
}
