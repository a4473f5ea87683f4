/*
 * Keeps vault data for each player in saved state, fetched under STORAGE_KEY from
 * server.method_30002(). Each UUID maps to a record holding the last known name, the unlocked
 * vault count, the claimed grant source keys, and vault contents by number. Accessors go through
 * record(), which creates a record on first use, fills an unset count from config.defaultVaults
 * and clamps it to config.maxVaults. Changes call method_80. Vault contents are copied in and out,
 * sized to config.vaultSize(). They are written to NBT in chunks of SLOTS_PER_TAG slots, each
 * tagged with its offset, and fromNbt merges these chunks back together.
 */
package com.ixbenia.playervaults;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_3222;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

final class PlayerVaultsState extends class_18 {
    private static final String STORAGE_KEY = "ixbenia_player_vaults";
    /**
     * Item slots are saved as a byte, so a vault is saved in tags of at most this many slots.
     */
    private static final int SLOTS_PER_TAG = 256;
    private static final class_18.class_8645<PlayerVaultsState> TYPE = new class_18.class_8645<>(PlayerVaultsState::new, PlayerVaultsState::fromNbt, class_4284.field_45077);

    /**
     * Keyed by player UUID. record() adds an entry for any UUID it is asked about, so lookups of
     * unknown players create records.
     */
    private final Map<UUID, PlayerRecord> players = new HashMap<>();

    static PlayerVaultsState get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE, STORAGE_KEY);
    }

    private static PlayerVaultsState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        PlayerVaultsState state = new PlayerVaultsState();
        // Only list elements of type 10 are read, and each one is cast to class_2487.
        class_2499 playersTag = nbt.method_10554("players", 10);
        for (class_2520 playerElement : playersTag) {
            class_2487 playerTag = (class_2487) playerElement;
            // Entries without a uuid are dropped.
            if (!playerTag.method_25928("uuid")) {
                continue;
            }

            UUID uuid = playerTag.method_25926("uuid");
            PlayerRecord record = new PlayerRecord();
            record.name = playerTag.method_10573("name", 8) ? playerTag.method_10558("name") : "";
            // A missing count stays at -1, so record() fills in defaultVaults later; a stored
            // negative count becomes 0.
            record.unlockedVaults = playerTag.method_10573("unlockedVaults", 3)
                    ? Math.max(0, playerTag.method_10550("unlockedVaults"))
                    : -1;

            class_2499 claimedSources = playerTag.method_10554("claimedSources", 8);
            for (class_2520 element : claimedSources) {
                // Keys are normalized again with key(), so they match the form that grantOnce and
                // hasClaimed look up.
                record.claimedSources.add(IxbeNiaPlayerVaults.key(element.method_10714()));
            }

            int highestStoredVault = 0;
            class_2499 vaultList = playerTag.method_10554("vaults", 10);
            for (class_2520 vaultElement : vaultList) {
                class_2487 vaultTag = (class_2487) vaultElement;
                int number = vaultTag.method_10550("number");
                // Vault numbers outside 1..ABSOLUTE_MAX_VAULTS are dropped, the same filter the
                // save applies.
                if (number < 1 || number > PlayerVaultsConfig.ABSOLUTE_MAX_VAULTS) {
                    continue;
                }

                // Read into one tag's worth of slots; getVault trims the vault to the configured
                // size.
                class_2371<class_1799> stacks = emptyVault(SLOTS_PER_TAG);
                class_1262.method_5429(vaultTag, stacks, registries);
                // A tag with no items creates no vault and does not count towards
                // highestStoredVault.
                if (!isEmpty(stacks)) {
                    // Each tag holds up to SLOTS_PER_TAG slots from its offset (0 when the tag has
                    // none).
                    int offset = vaultTag.method_10550("offset");
                    class_2371<class_1799> vault = record.vaults.computeIfAbsent(number, ignored -> emptyVault(PlayerVaultsConfig.ABSOLUTE_MAX_VAULT_SLOTS));
                    // Empty stacks never overwrite a slot, and slots past the record's list are
                    // ignored, so several tags for one number merge. For example, a tag with
                    // offset 256 fills slots 256 onward.
                    for (int slot = 0; slot < stacks.size() && offset + slot < vault.size(); slot++) {
                        if (!stacks.get(slot).method_7960()) {
                            vault.set(offset + slot, stacks.get(slot));
                        }
                    }
                    highestStoredVault = Math.max(highestStoredVault, number);
                }
            }

            // With no stored count, the highest vault number holding items becomes the count;
            // items in vault 3 give 3 unlocked.
            if (record.unlockedVaults < 0 && highestStoredVault > 0) {
                record.unlockedVaults = highestStoredVault;
            }

            // A record with no count, a blank name, no claims and no items is not kept.
            if (record.shouldSave()) {
                state.players.put(uuid, record);
            }
        }
        return state;
    }

    /**
     * method_80 is called only when the profile name differs from the stored one. record() may
     * already have called it for a new record.
     */
    void rememberPlayer(class_3222 player, PlayerVaultsConfig config) {
        PlayerRecord record = record(player.method_5667(), config);
        String previous = record.name;
        record.name = player.method_7334().getName();
        if (!record.name.equals(previous)) {
            method_80();
        }
    }

    /**
     * Querying a player's count also refreshes and records their name.
     */
    int unlockedVaults(class_3222 player, PlayerVaultsConfig config) {
        rememberPlayer(player, config);
        return unlockedVaults(player.method_5667(), config);
    }

    int unlockedVaults(UUID uuid, PlayerVaultsConfig config) {
        return clamp(record(uuid, config).unlockedVaults, 0, config.maxVaults);
    }

    /**
     * Adds at least one vault, since an amount below 1 counts as 1, and caps the total at
     * maxVaults. For example, 3 unlocked with max 5 and amount 4 gives 5. A player already at the
     * cap gets MAXED with no change.
     */
    GrantResult grantVaults(class_3222 player, int amount, PlayerVaultsConfig config) {
        rememberPlayer(player, config);
        PlayerRecord record = record(player.method_5667(), config);
        if (record.unlockedVaults >= config.maxVaults) {
            return GrantResult.maxed(record.unlockedVaults);
        }

        int previous = record.unlockedVaults;
        record.unlockedVaults = clamp(record.unlockedVaults + Math.max(1, amount), 0, config.maxVaults);
        if (record.unlockedVaults != previous) {
            method_80();
        }
        return GrantResult.granted(record.unlockedVaults);
    }

    /**
     * Sets an absolute count clamped to 0..maxVaults, so 99 with max 10 stores 10. It calls
     * method_80 even when the count is unchanged and never reports MAXED.
     */
    GrantResult setVaults(class_3222 player, int amount, PlayerVaultsConfig config) {
        rememberPlayer(player, config);
        PlayerRecord record = record(player.method_5667(), config);
        record.unlockedVaults = clamp(amount, 0, config.maxVaults);
        method_80();
        return GrantResult.granted(record.unlockedVaults);
    }

    GrantResult grantOnce(class_3222 player, String source, int amount, PlayerVaultsConfig config) {
        rememberPlayer(player, config);
        String key = IxbeNiaPlayerVaults.key(source);
        // A blank source is reported as ALREADY_CLAIMED and nothing is recorded.
        if (key.isBlank()) {
            return GrantResult.alreadyClaimed(unlockedVaults(player, config));
        }

        PlayerRecord record = record(player.method_5667(), config);
        if (record.claimedSources.contains(key)) {
            return GrantResult.alreadyClaimed(record.unlockedVaults);
        }

        // Claims are checked before the cap, so a claimed source reports ALREADY_CLAIMED even at
        // the cap. A capped player's source is not marked claimed, so it can still be claimed once
        // maxVaults rises.
        if (record.unlockedVaults >= config.maxVaults) {
            return GrantResult.maxed(record.unlockedVaults);
        }

        record.claimedSources.add(key);
        record.unlockedVaults = clamp(record.unlockedVaults + Math.max(1, amount), 0, config.maxVaults);
        method_80();
        return GrantResult.granted(record.unlockedVaults);
    }

    boolean hasClaimed(class_3222 player, String source, PlayerVaultsConfig config) {
        rememberPlayer(player, config);
        return record(player.method_5667(), config).claimedSources.contains(IxbeNiaPlayerVaults.key(source));
    }

    /**
     * Always returns a new list of exactly vaultSize() slots. Stored slots past that size are left
     * out, missing slots are empty, and a vault with no entry gives all-empty slots.
     */
    class_2371<class_1799> getVault(UUID player, int number, PlayerVaultsConfig config) {
        PlayerRecord record = record(player, config);
        class_2371<class_1799> stacks = record.vaults.get(number);
        return stacks == null ? emptyVault(config.vaultSize()) : copyStacks(stacks, config.vaultSize());
    }

    void setVault(UUID player, int number, class_2371<class_1799> stacks, PlayerVaultsConfig config) {
        PlayerRecord record = record(player, config);
        class_2371<class_1799> stored = record.vaults.get(number);
        // Stored slots past the current vault size (left there when the size was lowered) are kept.
        class_2371<class_1799> kept = copyStacks(stacks, Math.max(config.vaultSize(), stored == null ? 0 : stored.size()));
        // With vaultSize 27 and a stored list of 54, slots 0-26 come from the new stacks and slots
        // 27-53 from the stored list.
        for (int slot = config.vaultSize(); stored != null && slot < stored.size(); slot++) {
            kept.set(slot, stored.get(slot));
        }
        // A vault with no items is removed instead of stored, and method_80 runs only if an entry
        // was actually removed.
        if (isEmpty(kept)) {
            if (record.vaults.remove(number) != null) {
                method_80();
            }
            return;
        }

        record.vaults.put(number, kept);
        method_80();
    }

    /**
     * Clears reserved slots of the vault. For each reserved index holding an item, a method_7972
     * copy is passed to player.method_31548().method_7398 and the slot is emptied. The vault is
     * then written back once, and the message sent, only if at least one slot was cleared.
     */
    void returnReservedSlotItems(class_3222 player, int number, PlayerVaultsConfig config) {
        Set<Integer> reserved = config.reservedVaultSlots();
        if (reserved.isEmpty()) {
            return;
        }

        class_2371<class_1799> stacks = getVault(player.method_5667(), number, config);
        boolean returnedAny = false;
        for (int slot : reserved) {
            // Reserved indexes outside the vault as sized by getVault, negatives included, are
            // skipped.
            if (slot < 0 || slot >= stacks.size()) {
                continue;
            }

            class_1799 stack = stacks.get(slot);
            if (stack.method_7960()) {
                continue;
            }

            player.method_31548().method_7398(stack.method_7972());
            stacks.set(slot, class_1799.field_8037);
            returnedAny = true;
        }

        if (returnedAny) {
            setVault(player.method_5667(), number, stacks, config);
            IxbeNiaPlayerVaults.send(player, config.reservedSlotReturnedMessage, placeholders(player, config));
        }
    }

    TreeSet<String> playerNames() {
        // The case-insensitive comparator also merges names that differ only in case into one
        // entry.
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        players.values().forEach(record -> {
            if (record.name != null && !record.name.isBlank()) {
                names.add(record.name);
            }
        });
        return names;
    }

    /**
     * Linear scan that ignores case. If two records share a name, whichever comes first in HashMap
     * order is returned; null means no match.
     */
    VaultOwner findByName(String name) {
        for (Map.Entry<UUID, PlayerRecord> entry : players.entrySet()) {
            if (entry.getValue().name != null && entry.getValue().name.equalsIgnoreCase(name)) {
                return new VaultOwner(entry.getKey(), entry.getValue().name);
            }
        }
        return null;
    }

    Map<String, String> placeholders(class_3222 player, PlayerVaultsConfig config) {
        Map<String, String> placeholders = IxbeNiaPlayerVaults.basePlaceholders(player);
        // Goes through unlockedVaults(player, config), which also refreshes the stored name.
        placeholders.put("vault_count", Integer.toString(unlockedVaults(player, config)));
        placeholders.put("max_vaults", Integer.toString(config.maxVaults));
        placeholders.put("vault_slots", Integer.toString(config.vaultSize()));
        return placeholders;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 playersTag = new class_2499();
        players.forEach((uuid, record) -> {
            if (!record.shouldSave()) {
                return;
            }

            class_2487 playerTag = new class_2487();
            playerTag.method_25927("uuid", uuid);
            if (record.name != null && !record.name.isBlank()) {
                playerTag.method_10582("name", record.name);
            }
            playerTag.method_10569("unlockedVaults", Math.max(0, record.unlockedVaults));

            class_2499 claimedSources = new class_2499();
            // Sorted so the written list has a fixed order, which the HashSet does not give.
            record.claimedSources.stream().sorted().forEach(source -> claimedSources.add(class_2519.method_23256(source)));
            playerTag.method_10566("claimedSources", claimedSources);

            class_2499 vaultList = new class_2499();
            record.vaults.forEach((number, stacks) -> {
                if (number < 1 || number > PlayerVaultsConfig.ABSOLUTE_MAX_VAULTS || isEmpty(stacks)) {
                    return;
                }
                // Each SLOTS_PER_TAG slots go in their own tag with their offset.
                for (int offset = 0; offset < stacks.size(); offset += SLOTS_PER_TAG) {
                    // A 300-slot vault gives one tag at offset 0 with 256 slots and one at offset
                    // 256 with 44 slots; a chunk with no items is not written.
                    class_2371<class_1799> part = emptyVault(Math.min(SLOTS_PER_TAG, stacks.size() - offset));
                    for (int slot = 0; slot < part.size(); slot++) {
                        part.set(slot, stacks.get(offset + slot));
                    }
                    if (isEmpty(part)) {
                        continue;
                    }
                    class_2487 vaultTag = new class_2487();
                    vaultTag.method_10569("number", number);
                    vaultTag.method_10569("offset", offset);
                    class_1262.method_5426(vaultTag, part, registries);
                    vaultList.add(vaultTag);
                }
            });
            playerTag.method_10566("vaults", vaultList);
            playersTag.add(playerTag);
        });
        nbt.method_10566("players", playersTag);
        return nbt;
    }

    /**
     * Creates a blank record on first use. An unset count of -1 becomes defaultVaults with a
     * method_80 call. The count is then clamped to 0..maxVaults on every access without calling
     * method_80, so a lowered maxVaults also lowers the count held in memory.
     */
    private PlayerRecord record(UUID uuid, PlayerVaultsConfig config) {
        PlayerRecord record = players.computeIfAbsent(uuid, ignored -> new PlayerRecord());
        if (record.unlockedVaults < 0) {
            record.unlockedVaults = config.defaultVaults;
            method_80();
        }
        record.unlockedVaults = clamp(record.unlockedVaults, 0, config.maxVaults);
        return record;
    }

    private static class_2371<class_1799> emptyVault(int size) {
        return class_2371.method_10213(size, class_1799.field_8037);
    }

    /**
     * Copies min(size, source.size()) slots and pads the rest with empty stacks, so it can both
     * trim and extend. A 54-slot source copied to size 27 keeps slots 0-26.
     */
    private static class_2371<class_1799> copyStacks(class_2371<class_1799> source, int size) {
        class_2371<class_1799> copy = emptyVault(size);
        int limit = Math.min(copy.size(), source.size());
        for (int slot = 0; slot < limit; slot++) {
            class_1799 stack = source.get(slot);
            copy.set(slot, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
        }
        return copy;
    }

    /**
     * Also true for a list with no slots.
     */
    private static boolean isEmpty(Iterable<class_1799> stacks) {
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static final class PlayerRecord {
        String name = "";
        /**
         * -1 means no count has been set; record() and fromNbt replace it.
         */
        int unlockedVaults = -1;
        final Set<String> claimedSources = new HashSet<>();
        final Map<Integer, class_2371<class_1799>> vaults = new HashMap<>();

        /**
         * A record is saved if any of its fields holds data. A count set by record() is never
         * below 0, so any record it has touched is saved.
         */
        boolean shouldSave() {
            return unlockedVaults >= 0 || (name != null && !name.isBlank()) || !claimedSources.isEmpty() || !vaults.isEmpty();
        }
    }

    record VaultOwner(UUID uuid, String name) {
    }

    enum ResultType {
        GRANTED,
        ALREADY_CLAIMED,
        MAXED
    }

    /**
     * vaultCount is the count after a GRANTED change and the unchanged count for the other two
     * results.
     */
    record GrantResult(ResultType type, int vaultCount) {
        static GrantResult granted(int vaultCount) {
            return new GrantResult(ResultType.GRANTED, vaultCount);
        }

        static GrantResult alreadyClaimed(int vaultCount) {
            return new GrantResult(ResultType.ALREADY_CLAIMED, vaultCount);
        }

        static GrantResult maxed(int vaultCount) {
            return new GrantResult(ResultType.MAXED, vaultCount);
        }
    }
}
