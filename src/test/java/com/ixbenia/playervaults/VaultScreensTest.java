/*
 * Plays a player through the vault selector, the paged chest vault and voucher items by clicking
 * slot numbers and using held items, then checks screen and inventory listings. The chest vault is
 * a six-row screen: storage slots 0 to 44, a navigation row at 45 to 53, then the player's
 * inventory with the hotbar at 81 to 89. Vault capacity is split into pages of 45, so the default
 * 90 slots make two pages. Several tests reuse one StandIn across runs to check that contents,
 * counts and redeemed vouchers are saved.
 */
package com.ixbenia.playervaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The selector, the paged chest vault and vouchers in use, as a player clicks and uses items. */
class VaultScreensTest {
    /**
     * Setting this to false selects the paged chest vault instead of the storage screen.
     */
    private static final String PAGED = "use_sophisticated_storage_ui";

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces so a match at the very end still counts, and quote
        // makes part literal: 'ab ab' split on 'ab' gives 3 pieces, so 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void pvOpensTheSelectorOrSaysThereAreNoVaults() {
        // With default_vaults 0 the first pv only sends a message; after set 3 the aliases v,
        // vault, playervault and pv each open the selector, four times in all.
        String out = new StandIn().set("default_vaults", "0").run("join Steve", "run Steve pv",
                "run console pv admin set Steve 3", "run Steve v", "screen Steve", "run Steve vault", "run Steve playervault", "run Steve pv");
        assertTrue(out.contains("to Steve: [The Poke Isles] You do not have any player vaults yet."));
        assertEquals(4, count(out, "Steve opened \"Player Vaults\""));
        for (int vault = 1; vault <= 3; vault++) {
            // Vault n is a chest of n items in slot 9 + n, so vaults 1 to 3 sit at 10, 11 and 12.
            assertTrue(out.contains("slot " + (9 + vault) + ": " + vault + "x minecraft:chest \"Vault " + vault + "\""));
        }
        // The other 24 of the 27 slots are filler panes, and no slot 27 exists.
        assertEquals(24, count(out, "x minecraft:gray_stained_glass_pane \"\""));
        assertFalse(out.contains("slot 27:"));
    }

    @Test
    void selectorButtonsOpenVaultsAndFillerDoesNothing() {
        String out = new StandIn().set(PAGED, "false").run("join Steve", "run console pv admin set Steve 3", "run Steve pv",
                "click Steve 0", "screen Steve", "click Steve 11");
        assertFalse(out.contains("cursor:"));
        assertTrue(out.contains("Steve opened \"Player Vault 2/3\""));
    }

    @Test
    void pagedVaultStoresItemsOnTwoPagesAndNavigates() {
        StandIn game = new StandIn().set(PAGED, "false");
        // Ten diamonds go from hotbar 81 into the vault and by hand to slot 5, while clicks on the
        // filler at 47 do nothing; dirt goes to page 2 after Next Page, then 47, 53, 45 and 49 go
        // back a page, on to vault 3, back to vault 2 and to the list.
        String out = game.run("join Steve", "run console pv admin set Steve 3", "give Steve minecraft:diamond 10",
                "run Steve pv 2", "screen Steve",
                "click Steve 81 shift", "click Steve 0", "click Steve 47", "click Steve 5", "click Steve 47 shift",
                "give Steve minecraft:dirt 3", "click Steve 51", "click Steve 81 shift", "screen Steve",
                "click Steve 47", "click Steve 53", "click Steve 45", "click Steve 49", "run Steve pv 9");
        // The first listing, before any click, is page 1 of vault 2, where there is no previous
        // page and 47 is filler.
        String firstPage = out.substring(out.indexOf("Steve's screen"), out.indexOf("> click"));
        assertTrue(firstPage.contains("slot 45: 1x minecraft:arrow \"Previous Vault\""));
        assertTrue(firstPage.contains("slot 47: 1x minecraft:gray_stained_glass_pane"));
        assertTrue(firstPage.contains("slot 49: 1x minecraft:ender_chest \"Vault List\""));
        assertTrue(firstPage.contains("slot 51: 1x minecraft:arrow \"Next Page\""));
        assertTrue(firstPage.contains("slot 53: 1x minecraft:arrow \"Next Vault\""));
        // The last listing is page 2, the last of 90 slots, so Next Page is gone and 47 becomes
        // Previous Page.
        String secondPage = out.substring(out.lastIndexOf("Steve's screen"));
        assertTrue(secondPage.contains("slot 0: 3x minecraft:dirt"));
        assertTrue(secondPage.contains("slot 47: 1x minecraft:arrow \"Previous Page\""));
        assertFalse(secondPage.contains("\"Next Page\""));
        // Page turns and vault switches reopen the screen: pv 2, Next Page, Previous Page and the
        // return from vault 3 make four openings of vault 2.
        assertEquals(4, count(out, "Steve opened \"Player Vault 2/3\""));
        assertTrue(out.contains("Steve opened \"Player Vault 3/3\""));
        assertEquals(2, count(out, "Steve opened \"Player Vaults\""));

        out = game.run("join Steve", "run console pv admin set Steve 3", "give Steve minecraft:dirt 1", "run Steve pv 2",
                "screen Steve", "click Steve 5 shift", "click Steve 81", "click Steve 0", "close Steve", "inv Steve",
                "run Steve pv 2", "click Steve 51", "screen Steve");
        // In the second run the reopened first page still holds the diamonds in slot 5 and nothing
        // in slot 0.
        String reopened = out.substring(out.indexOf("Steve's screen"), out.indexOf("> click"));
        assertTrue(reopened.contains("slot 5: 10x minecraft:diamond"));
        assertFalse(reopened.contains("slot 0:"));
        // The inventory listing shows the shift-clicked diamonds back in the player's slot 8.
        assertTrue(out.contains("slot 8: 10x minecraft:diamond"));
        assertTrue(out.substring(out.lastIndexOf("Steve's screen")).contains("slot 0: 3x minecraft:dirt"));
    }

    @Test
    void slotsPastTheVaultCapacityAreBlocked() {
        // With 50 slots, page 2 holds only 50 - 45 = 5 storage slots, 0 to 4; after Next Page and
        // picking up the dirt at 81, blocked slot 5 is clicked before open slot 4.
        String out = new StandIn().set(PAGED, "false", "vault_slots", "50").run("join Steve", "give Steve minecraft:dirt 1",
                "run Steve pv 1", "click Steve 51", "click Steve 81", "click Steve 5", "click Steve 4", "screen Steve");
        String page = out.substring(out.lastIndexOf("Steve's screen"));
        assertTrue(page.contains("slot 4: 1x minecraft:dirt"));
        assertTrue(page.contains("slot 5: 1x minecraft:gray_stained_glass_pane"));
        assertTrue(page.contains("slot 44: 1x minecraft:gray_stained_glass_pane"));
        // No cursor line means slot 5 refused the dirt and slot 4 took it.
        assertFalse(page.contains("cursor:"));
    }

    @Test
    void vaultContentsSurviveARestartWithTheirData() {
        StandIn game = new StandIn().set(PAGED, "false");
        // Five vouchers and seven logs move from hotbar 81 and 82 into vault slots 0 and 1 and are
        // saved on close.
        game.run("join Steve", "run console pv admin voucher give Steve bonus_vault_voucher 5", "give Steve minecraft:oak_log 7",
                "run Steve pv 1", "click Steve 81 shift", "click Steve 82 shift", "close Steve");
        String out = game.run("join Steve", "run Steve pv 1", "screen Steve");
        // The voucher's custom data must survive the save along with its item and name.
        assertTrue(out.contains("slot 0: 5x minecraft:amethyst_shard \"Bonus Vault Voucher\" data={ixbenia_player_vault_voucher:\"bonus_vault_voucher\"}"));
        assertTrue(out.contains("slot 1: 7x minecraft:oak_log"));
        // Shrinking to one slot and opening the vault must not lose the stack in slot 1, as the
        // final check shows.
        game.set("vault_slots", "1").run("join Steve", "run Steve pv 1", "close Steve");
        // 300 slots make seven pages of 45, the last holding 30; five Next Page clicks reach page
        // 6, where the dirt is placed at slot 31.
        game.set("vault_slots", "300").run("join Steve", "give Steve minecraft:dirt 1", "run Steve pv 1", "click Steve 51",
                "click Steve 51", "click Steve 51", "click Steve 51", "click Steve 51", "click Steve 81", "click Steve 31");
        out = game.run("join Steve", "run Steve pv 1", "screen Steve");
        assertTrue(out.contains("slot 0: 5x minecraft:amethyst_shard"));
        assertTrue(out.contains("slot 1: 7x minecraft:oak_log"));
    }

    @Test
    void vouchersRedeemOnceAndAreKeptWhenTheyCannotBeUsed() {
        // A kept Session is needed because the config edit at the end is applied by reload.
        StandIn game = new StandIn().set("max_vaults", "3");
        StandIn.Session server = game.start();
        String out = server.send("join Steve", "join Alex", "creative Alex true",
                "run console pv admin voucher give @a seasonal_vault_voucher 2",
                "use Steve", "use Steve", "inv Steve", "use Alex", "inv Alex",
                "run console pv admin set Steve 3", "run console pv admin voucher give Steve bonus_vault_voucher", "hold Steve 1",
                "use Steve", "give Steve minecraft:paper 1 ixbenia_player_vault_voucher=retired_voucher", "hold Steve 2", "use Steve",
                "give Steve minecraft:snowball 4", "hold Steve 3", "use Steve", "inv Steve");
        // Steve's first use redeems, 1 to 2, and his second is refused as already redeemed.
        assertTrue(out.contains("to Steve: [The Poke Isles] Redeemed Seasonal Vault Voucher. You now have 2 player vaults."));
        assertTrue(out.contains("to Steve: [The Poke Isles] You already redeemed that vault unlock."));
        assertTrue(out.contains("to Alex: [The Poke Isles] Redeemed Seasonal Vault Voucher. You now have 2 player vaults."));
        // A redeemed voucher is used up in survival, leaving 1 of 2, while Alex's creative use
        // leaves both.
        assertTrue(out.contains("slot 0: 1x minecraft:echo_shard"));
        assertTrue(out.contains("slot 0: 2x minecraft:echo_shard"));
        // At the maximum of 3 the bonus voucher held in hotbar slot 1 is refused and kept.
        assertTrue(out.contains("to Steve: [The Poke Isles] You already have the maximum number of player vaults."));
        assertTrue(out.contains("slot 1: 1x minecraft:amethyst_shard"));
        // A paper tagged with an id that is not configured is refused and kept.
        assertTrue(out.contains("to Steve: [The Poke Isles] That vault voucher is not recognized."));
        assertTrue(out.contains("slot 2: 1x minecraft:paper"));
        // An item without the voucher tag keeps its normal use: one snowball is thrown, 4 to 3.
        assertTrue(out.contains("used 4x minecraft:snowball \"Snowball\": SUCCESS"));
        assertTrue(out.contains("slot 3: 3x minecraft:snowball"));
        // The file is edited while the server runs, so only the reload below applies it.
        game.set("voucher.bonus_vault_voucher.enabled", "false");
        // Steve is lowered to 1 so the disabled check, not the maximum, decides.
        out = server.send("run console pv admin reload", "run console pv admin set Steve 1", "hold Steve 1", "use Steve");
        server.stop();
        assertTrue(out.contains("to Steve: [The Poke Isles] That vault voucher is disabled."));
    }
}
