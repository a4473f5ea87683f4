/*
 * Builds and opens the vault selector and individual vault screens on the server. Each entry point
 * applies rank grants, records the player and recounts unlocked vaults before using that count.
 * openMenu fills a selector container and maps its slots to vault numbers. openVault either hands
 * off to the sophisticated storage handler or builds a paged VaultInventory whose changes are
 * written back through state.setVault. Reserved slots hold filler or navigation buttons, and the
 * action map tells the screen handler which slots navigate. Placeholder maps shared by titles,
 * items and messages are built by vaultPlaceholders.
 */
package com.ixbenia.playervaults;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;

final class PlayerVaultMenus {
    private PlayerVaultMenus() {
    }

    /**
     * Rank grants and rememberPlayer run before unlockedVaults, so the count reflects any newly
     * applied grants.
     */
    static void openMenu(IxbeNiaPlayerVaults mod, class_3222 player) {
        PlayerVaultsConfig config = mod.config();
        PlayerVaultsState state = PlayerVaultsState.get(player.method_5682());
        mod.rankVaultGrants().apply(player);
        state.rememberPlayer(player, config);
        int vaultCount = state.unlockedVaults(player, config);
        // Zero or fewer unlocked vaults sends the no-vaults message and opens nothing.
        if (vaultCount <= 0) {
            IxbeNiaPlayerVaults.send(player, config.noVaultsMessage, state.placeholders(player, config));
            return;
        }

        // Every slot is first set to filler; vault buttons then overwrite the configured slots.
        class_1277 inventory = new class_1277(config.selectorSize());
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            inventory.method_5447(slot, VaultItems.menuItem(config.fillerItem, state.placeholders(player, config)));
        }

        Map<Integer, Integer> slotVaults = new LinkedHashMap<>();
        int index = 0;
        // Pairs vault numbers with configured selector slots in order and stops when either runs
        // out. For example, 10 vaults with 8 slots show buttons for vaults 1..8 only. An
        // out-of-range slot still uses up its index, so that vault number gets no button;
        // slotVaults records only buttons actually placed.
        for (int vault = 1; vault <= vaultCount && index < config.selectorSlots.size(); vault++) {
            int slot = config.selectorSlots.get(index++);
            if (slot < 0 || slot >= inventory.method_5439()) {
                continue;
            }
            Map<String, String> placeholders = vaultPlaceholders(player, state, config, vault, vaultCount);
            class_1799 stack = VaultItems.menuItem(config.vaultButtonItem, placeholders);
            // The stack count shows the vault number, clamped to 1..64. Vault 3 shows 3; vault 70
            // shows 64.
            stack.method_7939(Math.min(64, Math.max(1, vault)));
            inventory.method_5447(slot, stack);
            slotVaults.put(slot, vault);
        }

        class_2561 title = TextUtil.text(config.selectorTitle, state.placeholders(player, config));
        player.method_17355(new class_747((syncId, playerInventory, ignored) -> new VaultMenuScreenHandler(
                syncId,
                playerInventory,
                inventory,
                config.selectorRows,
                slotVaults,
                mod,
                player
        ), title));
    }

    /**
     * Opens the first page.
     */
    static void openVault(IxbeNiaPlayerVaults mod, class_3222 player, int vault) {
        openVault(mod, player, vault, 1);
    }

    static void openVault(IxbeNiaPlayerVaults mod, class_3222 player, int vault, int page) {
        PlayerVaultsConfig config = mod.config();
        PlayerVaultsState state = PlayerVaultsState.get(player.method_5682());
        mod.rankVaultGrants().apply(player);
        state.rememberPlayer(player, config);
        int vaultCount = state.unlockedVaults(player, config);
        // A vault outside 1..vaultCount, including one just lost, falls back to the selector menu
        // instead of failing.
        if (vault < 1 || vault > vaultCount) {
            openMenu(mod, player);
            return;
        }

        if (config.useSophisticatedStorageUi) {
            openSophisticatedVault(mod, player, vault, vaultCount, state, config);
            return;
        }

        int pageCount = config.vaultPageCount();
        // Clamps the requested page into 1..pageCount. For example, with 3 pages, a request for
        // page 0 opens page 1 and a request for page 5 opens page 3.
        int currentPage = Math.max(1, Math.min(page, pageCount));
        class_2371<class_1799> stacks = state.getVault(player.method_5667(), vault, config);
        Set<Integer> reservedSlots = config.reservedVaultSlots();
        List<Integer> storageSlots = config.vaultStorageSlots();
        // The callback saves the updated stacks under the same player and vault number. This is
        // how edits made in the screen reach the saved state.
        VaultInventory inventory = new VaultInventory(stacks, reservedSlots, storageSlots, config.vaultMenuSize(), currentPage,
                updated -> state.setVault(player.method_5667(), vault, updated, config));
        Map<Integer, VaultScreenHandler.Action> actions = new LinkedHashMap<>();
        Map<String, String> placeholders = vaultPlaceholders(player, state, config, vault, vaultCount, currentPage, pageCount);

        // Filler goes into every reserved and unused slot before the buttons. The navigation items
        // below then overwrite only the slots they apply to, so a hidden button leaves filler
        // behind.
        for (int slot : reservedSlots) {
            inventory.setControlStack(slot, VaultItems.menuItem(config.fillerItem, placeholders));
        }
        for (int slot : inventory.unusedSlots()) {
            inventory.setControlStack(slot, VaultItems.menuItem(config.fillerItem, placeholders));
        }
        // Each button is placed only if its slot is reserved and the move is possible. No
        // previous-vault button appears on vault 1, and no next-vault button on the last unlocked
        // vault. The same rule applies to pages.
        if (reservedSlots.contains(config.previousVaultSlot) && vault > 1) {
            inventory.setControlStack(config.previousVaultSlot, VaultItems.menuItem(config.previousVaultItem, placeholders));
            actions.put(config.previousVaultSlot, VaultScreenHandler.Action.PREVIOUS_VAULT);
        }
        if (reservedSlots.contains(config.previousPageSlot) && currentPage > 1) {
            inventory.setControlStack(config.previousPageSlot, VaultItems.menuItem(config.previousPageItem, placeholders));
            actions.put(config.previousPageSlot, VaultScreenHandler.Action.PREVIOUS_PAGE);
        }
        if (reservedSlots.contains(config.menuSlot)) {
            inventory.setControlStack(config.menuSlot, VaultItems.menuItem(config.menuItem, placeholders));
            actions.put(config.menuSlot, VaultScreenHandler.Action.MENU);
        }
        if (reservedSlots.contains(config.nextPageSlot) && currentPage < pageCount) {
            inventory.setControlStack(config.nextPageSlot, VaultItems.menuItem(config.nextPageItem, placeholders));
            actions.put(config.nextPageSlot, VaultScreenHandler.Action.NEXT_PAGE);
        }
        if (reservedSlots.contains(config.nextVaultSlot) && vault < vaultCount) {
            inventory.setControlStack(config.nextVaultSlot, VaultItems.menuItem(config.nextVaultItem, placeholders));
            actions.put(config.nextVaultSlot, VaultScreenHandler.Action.NEXT_VAULT);
        }

        class_2561 title = TextUtil.text(config.vaultTitle, placeholders);
        player.method_17355(new class_747((syncId, playerInventory, ignored) -> new VaultScreenHandler(
                syncId,
                playerInventory,
                inventory,
                config.vaultRows,
                actions,
                mod,
                player,
                vault,
                currentPage
        ), title));
        // A null or blank opened message is skipped, so it can be disabled in config.
        if (config.openedMessage != null && !config.openedMessage.isBlank()) {
            IxbeNiaPlayerVaults.send(player, config.openedMessage, placeholders);
        }
    }

    /**
     * Sophisticated storage has no pages, so placeholders use page 1 of 1. The opening data, with
     * vault, count, slot total and title text, is sent to the client so it can build its matching
     * handler. The server side wraps the loaded stacks and saves a snapshot of them through
     * setVault when the handler reports an update.
     */
    private static void openSophisticatedVault(IxbeNiaPlayerVaults mod, class_3222 player, int vault, int vaultCount,
                                               PlayerVaultsState state, PlayerVaultsConfig config) {
        Map<String, String> placeholders = vaultPlaceholders(player, state, config, vault, vaultCount, 1, 1);
        class_2561 title = TextUtil.text(config.vaultTitle, placeholders);
        PlayerVaultOpeningData openingData = new PlayerVaultOpeningData(vault, vaultCount, config.vaultSize(), title.getString());
        class_2371<class_1799> stacks = state.getVault(player.method_5667(), vault, config);

        player.method_17355(new ExtendedScreenHandlerFactory<PlayerVaultOpeningData>() {
            @Override
            public PlayerVaultOpeningData getScreenOpeningData(class_3222 player) {
                return openingData;
            }

            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 ignored) {
                // A new wrapper is created on each createMenu call, around the stacks loaded
                // before the screen was requested.
                PlayerVaultStorageWrapper wrapper = PlayerVaultStorageWrapper.server(stacks, config.vaultSize(), title);
                return new PlayerVaultStorageScreenHandler(syncId, playerInventory, wrapper, vault, vaultCount,
                        updated -> state.setVault(player.method_5667(), vault, updated.snapshotStacks(), config));
            }
        });
        if (config.openedMessage != null && !config.openedMessage.isBlank()) {
            IxbeNiaPlayerVaults.send(player, config.openedMessage, placeholders);
        }
    }

    /**
     * Maps row counts 1 to 5 to their own types; any other value, including 6, 0 or a negative
     * number, uses the default.
     */
    static class_3917<?> typeForRows(int rows) {
        return switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 3 -> class_3917.field_17326;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            default -> class_3917.field_17327;
        };
    }

    /**
     * Uses page 1 with the config's full page count, for contexts without paging.
     */
    static Map<String, String> vaultPlaceholders(class_3222 player, PlayerVaultsState state, PlayerVaultsConfig config, int vault, int vaultCount) {
        return vaultPlaceholders(player, state, config, vault, vaultCount, 1, config.vaultPageCount());
    }

    static Map<String, String> vaultPlaceholders(class_3222 player, PlayerVaultsState state, PlayerVaultsConfig config,
                                                 int vault, int vaultCount, int page, int pageCount) {
        Map<String, String> placeholders = state.placeholders(player, config);
        placeholders.put("vault", Integer.toString(vault));
        placeholders.put("vault_count", Integer.toString(vaultCount));
        // Neighbour values are clamped to valid ranges. For vault 1 of 3, previous_vault is 1 and
        // next_vault is 2; for vault 3 of 3, next_vault stays 3. Pages follow the same rule.
        placeholders.put("previous_vault", Integer.toString(Math.max(1, vault - 1)));
        placeholders.put("next_vault", Integer.toString(Math.min(vaultCount, vault + 1)));
        placeholders.put("page", Integer.toString(page));
        placeholders.put("page_count", Integer.toString(pageCount));
        placeholders.put("previous_page", Integer.toString(Math.max(1, page - 1)));
        placeholders.put("next_page", Integer.toString(Math.min(pageCount, page + 1)));
        placeholders.put("vault_slots", Integer.toString(config.vaultSize()));
        placeholders.put("page_slots", Integer.toString(config.storageSlotsPerPage()));
        return placeholders;
    }

    static class_1799 empty() {
        return class_1799.field_8037;
    }
}
