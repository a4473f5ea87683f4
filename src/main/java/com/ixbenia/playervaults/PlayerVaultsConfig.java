/*
 * Reads the mod's settings from a properties file in the Fabric config directory and turns them
 * into a PlayerVaultsConfig whose values have checked ranges. load() builds a full set of default
 * keys and writes them if no file exists. It then reads the file over those defaults, writes the
 * merged set back, and reads each setting through small parsers that fall back on missing or bad
 * values and clamp numbers. The loaded instance also works out the vault menu layout: which slots
 * hold navigation buttons, which hold storage, and how many pages a vault's capacity needs. Menu
 * items, vouchers and rank vault grants are records built from groups of keys that share a prefix.
 */
package com.ixbenia.playervaults;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

final class PlayerVaultsConfig {

    /**
     * Upper bound for the default, maximum and per-grant vault counts that load() clamps.
     */
    static final int ABSOLUTE_MAX_VAULTS = 54;
    /**
     * Total storage slots per vault when vault_slots is not set. Because this can exceed one menu
     * page, the slots are spread across pages (see vaultPageCount).
     */
    static final int DEFAULT_VAULT_SLOTS = 90;
    /**
     * Upper bound that load() clamps vault_slots to.
     */
    static final int ABSOLUTE_MAX_VAULT_SLOTS = 540;
    /**
     * Width of every menu row; all slot-index arithmetic in this class multiplies or offsets by
     * it.
     */
    static final int COLUMNS = 9;
    static final String VALOR_PURCHASE_SOURCE = "valor_remnant_shop";

    /**
     * Fixed location resolved once, when the class is initialised; load() reads from here and
     * every save overwrites this same file.
     */
    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("ixbenia-player-vaults.properties");

    /**
     * Field initialisers act as the fallbacks that load() passes for many keys, so keep them in
     * step with the values written in defaults().
     */
    int defaultVaults = 1;
    int maxVaults = 15;
    int vaultRows = 6;
    int vaultCapacity = DEFAULT_VAULT_SLOTS;
    int selectorRows = 3;
    boolean useSophisticatedStorageUi = true;
    boolean reserveControlRow = true;
    boolean ixbeNiaRankVaultGrantsEnabled = true;
    boolean opsAreAdmin = true;
    String adminPermission = "pokeislesplayervaults.admin";
    String selectorTitle = "&5Player Vaults";
    String vaultTitle = "&5Player Vault {vault}/{vault_count}";
    String noVaultsMessage = "{prefix}&cYou do not have any player vaults yet.";
    String openedMessage = "";
    String grantMessage = "{prefix}&aYou now have &e{vault_count}&a player vaults.";
    String alreadyClaimedMessage = "{prefix}&cYou already redeemed that vault unlock.";
    String maxVaultsMessage = "{prefix}&cYou already have the maximum number of player vaults.";
    String voucherUnknownMessage = "{prefix}&cThat vault voucher is not recognized.";
    String voucherDisabledMessage = "{prefix}&cThat vault voucher is disabled.";
    String voucherRedeemedMessage = "{prefix}&aRedeemed &e{voucher_name}&a. You now have &e{vault_count}&a player vaults.";
    String rankVaultGrantMessage = "{prefix}&6Your &e{rank_name}&6 rank unlocked &e{amount}&6 player vault.";
    String reservedSlotReturnedMessage = "{prefix}&eA saved item was moved out of a vault navigation slot and returned to your inventory.";
    /**
     * Slot indexes in the selector menu where vault buttons go. load() does not check them against
     * selectorSize().
     */
    List<Integer> selectorSlots = new ArrayList<>(List.of(
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25
    ));
    /**
     * Indexes into the vault menu. load() clamps each one to the menu built from vaultRows, and
     * reservedVaultSlots() keeps all five out of storage.
     */
    int previousVaultSlot = 45;
    int previousPageSlot = 47;
    int menuSlot = 49;
    int nextPageSlot = 51;
    int nextVaultSlot = 53;

    MenuItem fillerItem = new MenuItem("minecraft:gray_stained_glass_pane", " ", List.of(), false);
    MenuItem vaultButtonItem = new MenuItem("minecraft:chest", "&dVault {vault}", List.of("&7Stored for: &f{player}", "&8Click to open."), true);
    MenuItem previousVaultItem = new MenuItem("minecraft:arrow", "&ePrevious Vault", List.of("&7Open vault {previous_vault}."), false);
    MenuItem previousPageItem = new MenuItem("minecraft:arrow", "&bPrevious Page", List.of("&7Open page {previous_page}/{page_count}."), false);
    MenuItem menuItem = new MenuItem("minecraft:ender_chest", "&dVault List", List.of("&7Return to your vault list."), true);
    MenuItem nextPageItem = new MenuItem("minecraft:arrow", "&bNext Page", List.of("&7Open page {next_page}/{page_count}."), false);
    MenuItem nextVaultItem = new MenuItem("minecraft:arrow", "&eNext Vault", List.of("&7Open vault {next_vault}."), false);
    /**
     * Both maps keep insertion order. load() fills them with a fixed set of ids.
     */
    Map<String, VoucherType> vouchers = new LinkedHashMap<>();
    Map<String, RankVaultGrant> rankVaultGrants = new LinkedHashMap<>();

    static PlayerVaultsConfig load() {
        Properties properties = defaults();
        // When no file exists yet, this writes the defaults first, so the read below finds a
        // complete file.
        ensureConfigExists(properties);

        // Loading the file on top of the defaults means any key missing from the file keeps its
        // default value. The file's values win wherever both define a key.
        try (Reader reader = Files.newBufferedReader(PATH)) {
            properties.load(reader);
        } catch (IOException exception) {
            IxbeNiaPlayerVaults.LOGGER.warn("Could not read {}, using defaults.", PATH, exception);
        }

        // Writes defaults plus file values back, which adds any keys the file was missing.
        // Properties.store rewrites the whole file, so hand-written comments and key order in it
        // are not kept.
        saveMergedConfig(properties);

        PlayerVaultsConfig config = new PlayerVaultsConfig();
        // Clamped to 0..54 here and then clamped again below, once maxVaults is known.
        config.defaultVaults = clamp(intValue(properties, "default_vaults", 1), 0, ABSOLUTE_MAX_VAULTS);
        // At least 1, so a player can always hold one vault.
        config.maxVaults = clamp(intValue(properties, "max_vaults", 15), 1, ABSOLUTE_MAX_VAULTS);
        // Must run after maxVaults is set. For example, default_vaults=20 with max_vaults=10 gives
        // 10.
        config.defaultVaults = clamp(config.defaultVaults, 0, config.maxVaults);
        config.vaultRows = clamp(intValue(properties, "vault_rows", 6), 1, 6);
        // Total capacity across all pages, independent of vaultRows.
        config.vaultCapacity = clamp(intValue(properties, "vault_slots", DEFAULT_VAULT_SLOTS), 1, ABSOLUTE_MAX_VAULT_SLOTS);
        config.selectorRows = clamp(intValue(properties, "selector_rows", 3), 1, 6);
        config.useSophisticatedStorageUi = boolValue(properties, "use_sophisticated_storage_ui", true);
        config.reserveControlRow = boolValue(properties, "reserve_control_row", true);
        config.ixbeNiaRankVaultGrantsEnabled = boolValue(properties, "ixbenia_rank_vault_grants_enabled", true);
        config.opsAreAdmin = boolValue(properties, "ops_are_admin", true);
        config.adminPermission = stringValue(properties, "admin_permission", "pokeislesplayervaults.admin");
        config.selectorTitle = stringValue(properties, "selector_title", config.selectorTitle);
        config.vaultTitle = stringValue(properties, "vault_title", config.vaultTitle);
        config.noVaultsMessage = stringValue(properties, "message.no_vaults", config.noVaultsMessage);
        config.openedMessage = stringValue(properties, "message.opened", config.openedMessage);
        config.grantMessage = stringValue(properties, "message.grant", config.grantMessage);
        config.alreadyClaimedMessage = stringValue(properties, "message.already_claimed", config.alreadyClaimedMessage);
        config.maxVaultsMessage = stringValue(properties, "message.max_vaults", config.maxVaultsMessage);
        config.voucherUnknownMessage = stringValue(properties, "message.voucher_unknown", config.voucherUnknownMessage);
        config.voucherDisabledMessage = stringValue(properties, "message.voucher_disabled", config.voucherDisabledMessage);
        config.voucherRedeemedMessage = stringValue(properties, "message.voucher_redeemed", config.voucherRedeemedMessage);
        config.rankVaultGrantMessage = stringValue(properties, "message.rank_vault_grant", config.rankVaultGrantMessage);
        config.reservedSlotReturnedMessage = stringValue(properties, "message.reserved_slot_returned", config.reservedSlotReturnedMessage);
        // Entries that are not numbers are dropped, so "10,x,12" gives [10, 12]. If nothing valid
        // remains, the default list is used.
        config.selectorSlots = intList(properties, "selector_slots", config.selectorSlots);
        // These calls depend on vaultRows being set above, because slot() clamps to vaultRows*9-1.
        // With vault_rows=3, the default 45 becomes 26, and all five buttons end up sharing slot
        // 26.
        config.previousVaultSlot = slot(properties, "previous_vault_slot", 45, config.vaultRows);
        config.previousPageSlot = slot(properties, "previous_page_slot", 47, config.vaultRows);
        config.menuSlot = slot(properties, "menu_slot", 49, config.vaultRows);
        config.nextPageSlot = slot(properties, "next_page_slot", 51, config.vaultRows);
        config.nextVaultSlot = slot(properties, "next_vault_slot", 53, config.vaultRows);
        config.fillerItem = menuItem(properties, "item.filler", config.fillerItem);
        config.vaultButtonItem = menuItem(properties, "item.vault_button", config.vaultButtonItem);
        config.previousVaultItem = menuItem(properties, "item.previous_vault", config.previousVaultItem);
        config.previousPageItem = menuItem(properties, "item.previous_page", config.previousPageItem);
        config.menuItem = menuItem(properties, "item.menu", config.menuItem);
        config.nextPageItem = menuItem(properties, "item.next_page", config.nextPageItem);
        config.nextVaultItem = menuItem(properties, "item.next_vault", config.nextVaultItem);
        // Only these two voucher ids are read. Keys under voucher.<other id>. in the file are
        // ignored. The map key equals the voucher's id.
        config.vouchers.put("seasonal_vault_voucher", voucher(properties, "seasonal_vault_voucher", "seasonal_crate_vault", "minecraft:echo_shard", "&bSeasonal Vault Voucher", List.of("&7Redeem to unlock &e1 &7player vault.", "&8One use per player."), true));
        config.vouchers.put("bonus_vault_voucher", voucher(properties, "bonus_vault_voucher", "bonus_vault_voucher", "minecraft:amethyst_shard", "&dBonus Vault Voucher", List.of("&7Redeem to unlock &e1 &7extra player vault.", "&8One use per player."), true));

        // Only these two grant ids are built. Each one's rank_ids value is split on "|" into a
        // list.
        config.rankVaultGrants.put("gilded_order_warden", rankVaultGrant(properties, "gilded_order_warden", List.of("gildedorderwarden", "gilded_order_warden"), "Gilded Order Warden", "rank_gilded_order_warden", 1));
        config.rankVaultGrants.put("gilded_order_exemplar", rankVaultGrant(properties, "gilded_order_exemplar", List.of("gildedorderexemplar", "gilded_order_exemplar", "gildedorderexamplar", "gilded_order_examplar"), "Gilded Order Exemplar", "rank_gilded_order_exemplar", 1));
        return config;
    }

    int vaultSize() {
        // Capacity across all pages, not the size of one menu page.
        return vaultCapacity;
    }

    int vaultMenuSize() {
        // Slots in one vault page. With the default 6 rows, that is 54.
        return vaultRows * COLUMNS;
    }

    int vaultPageCount() {
        // Ceiling of capacity divided by storage slots per page. With defaults, 54 slots minus the
        // 9-slot control row leaves 45 per page, so 90/45 gives 2 pages. The inner max avoids
        // division by zero when every slot is reserved, and the outer max keeps at least one page.
        return Math.max(1, (int) Math.ceil((double) vaultSize() / Math.max(1, storageSlotsPerPage())));
    }

    int storageSlotsPerPage() {
        // Recomputed on each call from the reserved set, so it always matches the current rows and
        // button slots.
        return vaultStorageSlots().size();
    }

    /**
     * Returns every non-reserved menu slot in ascending index order. Storage is laid out in that
     * order on each page.
     */
    List<Integer> vaultStorageSlots() {
        Set<Integer> reserved = reservedVaultSlots();
        List<Integer> storageSlots = new ArrayList<>();
        for (int slot = 0; slot < vaultMenuSize(); slot++) {
            if (!reserved.contains(slot)) {
                storageSlots.add(slot);
            }
        }
        return storageSlots;
    }

    int selectorSize() {
        // Slots in the selector menu; 3 rows gives 27.
        return selectorRows * COLUMNS;
    }

    Set<Integer> reservedVaultSlots() {
        Set<Integer> slots = new HashSet<>();
        // The whole bottom row is reserved only when there is more than one row. That way a
        // single-row vault keeps storage outside the button slots. With 6 rows, this reserves
        // slots 45..53.
        if (reserveControlRow && vaultRows > 1) {
            int firstControlSlot = vaultMenuSize() - COLUMNS;
            for (int slot = firstControlSlot; slot < vaultMenuSize(); slot++) {
                slots.add(slot);
            }
        }

        // Button slots are added even when they already fall in the control row; the set removes
        // duplicates.
        slots.add(previousVaultSlot);
        slots.add(previousPageSlot);
        slots.add(menuSlot);
        slots.add(nextPageSlot);
        slots.add(nextVaultSlot);

        // Drops any button index outside the current menu, which can happen if the fields are
        // changed after load() has clamped them.
        Set<Integer> reserved = slots.stream()
                .filter(slot -> slot >= 0 && slot < vaultMenuSize())
                .collect(Collectors.toSet());

        // If reservation would leave no storage slot at all, only the five button slots are kept
        // reserved, so each page still has room for items.
        if (reserved.size() >= vaultMenuSize()) {
            reserved.clear();
            reserved.addAll(List.of(previousVaultSlot, previousPageSlot, menuSlot, nextPageSlot, nextVaultSlot));
            reserved = reserved.stream()
                    .filter(slot -> slot >= 0 && slot < vaultMenuSize())
                    .collect(Collectors.toSet());
        }

        return reserved;
    }

    /**
     * The id is normalised through IxbeNiaPlayerVaults.key before lookup, so voucher map keys
     * must already be in that normalised form. An unknown id returns null.
     */
    VoucherType voucher(String id) {
        return vouchers.get(IxbeNiaPlayerVaults.key(id));
    }

    private static Properties defaults() {
        // Every setting load() reads has a key here. Writing these defaults to the file means a
        // new or incomplete file gains every key. Lore values join their lines with "|".
        Properties properties = new Properties();
        properties.setProperty("default_vaults", "1");
        properties.setProperty("max_vaults", "15");
        properties.setProperty("vault_rows", "6");
        properties.setProperty("vault_slots", Integer.toString(DEFAULT_VAULT_SLOTS));
        properties.setProperty("selector_rows", "3");
        properties.setProperty("use_sophisticated_storage_ui", "true");
        properties.setProperty("reserve_control_row", "true");
        properties.setProperty("ixbenia_rank_vault_grants_enabled", "true");
        properties.setProperty("ops_are_admin", "true");
        properties.setProperty("admin_permission", "pokeislesplayervaults.admin");
        properties.setProperty("selector_title", "&5Player Vaults");
        properties.setProperty("vault_title", "&5Player Vault {vault}/{vault_count}");
        properties.setProperty("selector_slots", "10,11,12,13,14,15,16,19,20,21,22,23,24,25");
        properties.setProperty("previous_vault_slot", "45");
        properties.setProperty("previous_page_slot", "47");
        properties.setProperty("menu_slot", "49");
        properties.setProperty("next_page_slot", "51");
        properties.setProperty("next_vault_slot", "53");
        properties.setProperty("message.no_vaults", "{prefix}&cYou do not have any player vaults yet.");
        properties.setProperty("message.opened", "");
        properties.setProperty("message.grant", "{prefix}&aYou now have &e{vault_count}&a player vaults.");
        properties.setProperty("message.already_claimed", "{prefix}&cYou already redeemed that vault unlock.");
        properties.setProperty("message.max_vaults", "{prefix}&cYou already have the maximum number of player vaults.");
        properties.setProperty("message.voucher_unknown", "{prefix}&cThat vault voucher is not recognized.");
        properties.setProperty("message.voucher_disabled", "{prefix}&cThat vault voucher is disabled.");
        properties.setProperty("message.voucher_redeemed", "{prefix}&aRedeemed &e{voucher_name}&a. You now have &e{vault_count}&a player vaults.");
        properties.setProperty("message.rank_vault_grant", "{prefix}&6Your &e{rank_name}&6 rank unlocked &e{amount}&6 player vault.");
        properties.setProperty("message.reserved_slot_returned", "{prefix}&eA saved item was moved out of a vault navigation slot and returned to your inventory.");

        // A lore default of "" loads as an empty list, because stringList returns no lines for a
        // blank value.
        putMenuDefaults(properties, "item.filler", "minecraft:gray_stained_glass_pane", " ", "", false);
        putMenuDefaults(properties, "item.vault_button", "minecraft:chest", "&dVault {vault}", "&7Stored for: &f{player}|&8Click to open.", true);
        putMenuDefaults(properties, "item.previous_vault", "minecraft:arrow", "&ePrevious Vault", "&7Open vault {previous_vault}.", false);
        putMenuDefaults(properties, "item.previous_page", "minecraft:arrow", "&bPrevious Page", "&7Open page {previous_page}/{page_count}.", false);
        putMenuDefaults(properties, "item.menu", "minecraft:ender_chest", "&dVault List", "&7Return to your vault list.", true);
        putMenuDefaults(properties, "item.next_page", "minecraft:arrow", "&bNext Page", "&7Open page {next_page}/{page_count}.", false);
        putMenuDefaults(properties, "item.next_vault", "minecraft:arrow", "&eNext Vault", "&7Open vault {next_vault}.", false);

        putVoucherDefaults(properties, "seasonal_vault_voucher", true, "seasonal_crate_vault", 1, "minecraft:echo_shard", "&bSeasonal Vault Voucher", "&7Redeem to unlock &e1 &7player vault.|&8One use per player.", true);
        putVoucherDefaults(properties, "bonus_vault_voucher", true, "bonus_vault_voucher", 1, "minecraft:amethyst_shard", "&dBonus Vault Voucher", "&7Redeem to unlock &e1 &7extra player vault.|&8One use per player.", true);

        // Rank ids are joined with "|", as stringList splits them.
        putRankVaultGrantDefaults(properties, "gilded_order_warden", true, "gildedorderwarden|gilded_order_warden", "Gilded Order Warden", "rank_gilded_order_warden", 1);
        putRankVaultGrantDefaults(properties, "gilded_order_exemplar", true, "gildedorderexemplar|gilded_order_exemplar|gildedorderexamplar|gilded_order_examplar", "Gilded Order Exemplar", "rank_gilded_order_exemplar", 1);
        return properties;
    }

    private static void ensureConfigExists(Properties defaults) {
        if (Files.exists(PATH)) {
            return;
        }
        // A file that already exists is never replaced here; load() merges and rewrites it later.
        saveMergedConfig(defaults);
    }

    private static void saveMergedConfig(Properties properties) {
        try {
            // Creates the config directory if needed before writing.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                // Properties.store turns each line of this header into a # comment at the top of
                // the file, above a timestamp line.
                properties.store(writer,
                        "Poke Isles Player Vaults\n"
                                + "Vault count is now saved per player, not rank-derived.\n"
                                + "Default vault capacity matches a Sophisticated Storage double copper chest (90 slots).\n"
                                + "Player commands: /v and /vault\n"
                                + "Valor shop command: vault admin grant-once <player> valor_remnant_shop 1\n"
                                + "Seasonal crate command: vault admin voucher give <player> seasonal_vault_voucher 1\n"
                                + "Bonus voucher command: vault admin voucher give <player> bonus_vault_voucher 1");
            }
        } catch (IOException exception) {
            // A failed write is only logged; load() goes on with the values it has in memory.
            IxbeNiaPlayerVaults.LOGGER.warn("Could not create default config {}.", PATH, exception);
        }
    }

    private static VoucherType voucher(Properties properties, String id, String defaultSource, String defaultItem, String defaultName, List<String> defaultLore, boolean defaultGlow) {
        // Keys have the form voucher.<id>.<field>, matching what putVoucherDefaults writes.
        String prefix = "voucher." + id + ".";
        return new VoucherType(
                id,
                boolValue(properties, prefix + "enabled", true),
                stringValue(properties, prefix + "source", defaultSource),
                clamp(intValue(properties, prefix + "grant_amount", 1), 1, ABSOLUTE_MAX_VAULTS),
                stringValue(properties, prefix + "item", defaultItem),
                stringValue(properties, prefix + "name", defaultName),
                stringList(properties, prefix + "lore", defaultLore),
                boolValue(properties, prefix + "glow", defaultGlow)
        );
    }

    /**
     * grant_amount is clamped to at least 1, like the voucher amount. rank_ids is a pipe-separated
     * list, as defaults() writes it.
     */
    private static RankVaultGrant rankVaultGrant(Properties properties, String id, List<String> defaultRankIds, String defaultDisplayName, String defaultSource, int defaultAmount) {
        // Keys have the form rank_vault_grant.<id>.<field>, matching putRankVaultGrantDefaults.
        String prefix = "rank_vault_grant." + id + ".";
        return new RankVaultGrant(
                id,
                boolValue(properties, prefix + "enabled", true),
                stringList(properties, prefix + "rank_ids", defaultRankIds),
                stringValue(properties, prefix + "display_name", defaultDisplayName),
                stringValue(properties, prefix + "source", defaultSource),
                clamp(intValue(properties, prefix + "grant_amount", defaultAmount), 1, ABSOLUTE_MAX_VAULTS)
        );
    }

    /**
     * The prefix is passed without a trailing dot, so item.filler becomes item.filler.item,
     * item.filler.name and so on. Each field falls back to the matching part of the given item.
     */
    private static MenuItem menuItem(Properties properties, String prefix, MenuItem fallback) {
        return new MenuItem(
                stringValue(properties, prefix + ".item", fallback.item()),
                stringValue(properties, prefix + ".name", fallback.name()),
                stringList(properties, prefix + ".lore", fallback.lore()),
                boolValue(properties, prefix + ".glow", fallback.glow())
        );
    }

    /**
     * Writes the same four keys that menuItem reads, with the lore lines already joined by "|".
     */
    private static void putMenuDefaults(Properties properties, String prefix, String item, String name, String lore, boolean glow) {
        properties.setProperty(prefix + ".item", item);
        properties.setProperty(prefix + ".name", name);
        properties.setProperty(prefix + ".lore", lore);
        properties.setProperty(prefix + ".glow", Boolean.toString(glow));
    }

    /**
     * Writes the same seven keys that voucher(Properties, ...) reads for this id.
     */
    private static void putVoucherDefaults(Properties properties, String id, boolean enabled, String source, int grantAmount, String item, String name, String lore, boolean glow) {
        String prefix = "voucher." + id + ".";
        properties.setProperty(prefix + "enabled", Boolean.toString(enabled));
        properties.setProperty(prefix + "source", source);
        properties.setProperty(prefix + "grant_amount", Integer.toString(grantAmount));
        properties.setProperty(prefix + "item", item);
        properties.setProperty(prefix + "name", name);
        properties.setProperty(prefix + "lore", lore);
        properties.setProperty(prefix + "glow", Boolean.toString(glow));
    }

    /**
     * Writes the same five keys that rankVaultGrant reads for this id.
     */
    private static void putRankVaultGrantDefaults(Properties properties, String id, boolean enabled, String rankIds, String displayName, String source, int grantAmount) {
        String prefix = "rank_vault_grant." + id + ".";
        properties.setProperty(prefix + "enabled", Boolean.toString(enabled));
        properties.setProperty(prefix + "rank_ids", rankIds);
        properties.setProperty(prefix + "display_name", displayName);
        properties.setProperty(prefix + "source", source);
        properties.setProperty(prefix + "grant_amount", Integer.toString(grantAmount));
    }

    private static int slot(Properties properties, String key, int fallback, int rows) {
        // Keeps the index within one vault page. With rows=6 the range is 0..53, so a configured
        // 60 becomes 53.
        return clamp(intValue(properties, key, fallback), 0, rows * COLUMNS - 1);
    }

    private static int intValue(Properties properties, String key, int fallback) {
        try {
            // A missing key parses the fallback's own text. Surrounding spaces are trimmed, so " 7
            // " gives 7, while "7.5" or "abc" returns the fallback.
            return Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)).trim());
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    private static boolean boolValue(Properties properties, String key, boolean fallback) {
        // Boolean.parseBoolean returns true only for "true" in any letter case. Any other present
        // value, such as "yes", gives false, not the fallback.
        return Boolean.parseBoolean(properties.getProperty(key, Boolean.toString(fallback)).trim());
    }

    /**
     * A missing key gives the fallback. The value is trimmed either way, and only a null fallback
     * comes back as given.
     */
    private static String stringValue(Properties properties, String key, String fallback) {
        String value = properties.getProperty(key, fallback);
        // Trimming also applies to defaults: the filler's " " name loads as an empty string.
        return value == null ? fallback : value.trim();
    }

    private static List<Integer> intList(Properties properties, String key, List<Integer> fallback) {
        String value = properties.getProperty(key);
        // A missing or blank value gives a fresh copy of the fallback, so callers can change the
        // returned list without touching the defaults.
        if (value == null || value.isBlank()) {
            return new ArrayList<>(fallback);
        }

        List<Integer> result = new ArrayList<>();
        // Commas separate entries; each part is trimmed before parsing.
        for (String part : value.split(",")) {
            try {
                result.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
                // Ignore invalid slot entries.
            }
        }
        return result.isEmpty() ? new ArrayList<>(fallback) : result;
    }

    private static List<String> stringList(Properties properties, String key, List<String> fallback) {
        String value = properties.getProperty(key);
        // A missing key gives the fallback, but a present blank key gives an empty list. This is
        // how a menu item is given no lore lines.
        if (value == null) {
            return new ArrayList<>(fallback);
        }
        if (value.isBlank()) {
            return new ArrayList<>();
        }
        // The -1 limit keeps empty parts, so "a||b" gives ["a", "", "b"] and "a|" gives ["a", ""].
        // Each part is trimmed.
        return Arrays.stream(value.split("\\|", -1))
                .map(String::trim)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private static int clamp(int value, int min, int max) {
        // When min is larger than max, min wins: clamp(5, 0, -1) gives 0.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A display item for a menu button or filler: an item id, a name and lore that may use & codes
     * and {placeholders}, and a glow flag.
     */
    record MenuItem(String item, String name, List<String> lore, boolean glow) {
    }

    /**
     * One voucher's settings as read under voucher.<id>.; grantAmount is always between 1 and
     * ABSOLUTE_MAX_VAULTS.
     */
    record VoucherType(String id, boolean enabled, String source, int grantAmount, String item, String name, List<String> lore, boolean glow) {
    }

    /**
     * One rank grant's settings as read under rank_vault_grant.<id>.; rankIds holds every rank
     * name the grant applies to.
     */
    record RankVaultGrant(String id, boolean enabled, List<String> rankIds, String displayName, String source, int grantAmount) {
    }
}
