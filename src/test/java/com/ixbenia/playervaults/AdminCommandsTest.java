/*
 * Runs the /pv admin subcommands and the config file end to end, typing console lines into a fresh
 * StandIn server and searching the printed transcript for exact messages. Player and console
 * messages carry different bracketed prefixes, so the assertions keep them verbatim. Where state
 * must last, a test either keeps one Session open across sends or calls run twice on the same
 * StandIn, which reuses its folder, config and saved data.
 */
package com.ixbenia.playervaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Start, config and the /pv admin commands, typed into the stand-in server. */
class AdminCommandsTest {
    @Test
    void startWritesDefaultConfigAndUsesAnEditedValueNextTime() {
        StandIn game = new StandIn();
        // run with no lines starts and stops the server, which writes the config with its
        // defaults; 15 is the default max_vaults checked below.
        assertTrue(game.run().contains("Player Vaults loaded with 15 max vaults."));
        assertEquals("15", game.config().getProperty("max_vaults"));
        assertEquals("90", game.config().getProperty("vault_slots"));
        // set rewrites the file between runs, so the second start in the same folder must read 7
        // rather than regenerate defaults.
        game.set("max_vaults", "7");
        assertTrue(game.run().contains("loaded with 7 max vaults."));
    }

    @Test
    void malformedOrOutOfRangeSettingsFallBackOrAreClamped() {
        String out = new StandIn().set("max_vaults", "many", "default_vaults", "99")
                .run("join Steve", "run console pv admin grant Steve 1");
        // The unparsable 'many' falls back to the default of 15 instead of stopping the start.
        assertTrue(out.contains("loaded with 15 max vaults."));
        // default_vaults 99 is clamped to max_vaults, so Steve starts at 15 and even a grant of 1
        // finds him full.
        assertTrue(out.contains("to Steve: [The Poke Isles] You already have the maximum number of player vaults."));
    }

    @Test
    void reloadReadsTheConfigAgain() {
        StandIn game = new StandIn();
        // The Session stays open so the config edit below lands while the server is still running.
        StandIn.Session server = game.start();
        server.send("join Steve");
        game.set("max_vaults", "2");
        // Reload has to come first: Steve starts at 1, a grant of 5 would make 6, and only the
        // reloaded maximum of 2 caps it.
        String out = server.send("run console pv admin reload", "run console pv admin grant Steve 5");
        server.stop();
        assertTrue(out.contains("to console: [Coral Reach] Player vaults config reloaded."));
        assertTrue(out.contains("to Steve: [The Poke Isles] You now have 2 player vaults."));
    }

    @Test
    void grantRaisesCountsUpToTheMaximum() {
        // With max 3, Steve goes from 1 to 2, then @a adds one to both, so Steve reaches 3, Alex
        // 2, and the console counts two players.
        String out = new StandIn().set("max_vaults", "3").run("join Steve", "join Alex",
                "run console pv admin grant Steve 1",
                "run console pv admin grant @a 1");
        assertTrue(out.contains("to Steve: [The Poke Isles] You now have 2 player vaults."));
        assertTrue(out.contains("to Steve: [The Poke Isles] You now have 3 player vaults."));
        assertTrue(out.contains("to Alex: [The Poke Isles] You now have 2 player vaults."));
        assertTrue(out.contains("to console: [Coral Reach] Granted vaults to 2 player(s)."));
        // Steve already has 3, so grant @a 4 skips him while Alex goes from 1 to the cap of 3;
        // only the changed player is counted.
        out = new StandIn().set("max_vaults", "3").run("join Steve", "join Alex", "run console pv admin set Steve 3",
                "run console pv admin grant @a 4");
        assertTrue(out.contains("to Steve: [The Poke Isles] You already have the maximum number of player vaults."));
        assertTrue(out.contains("to Alex: [The Poke Isles] You now have 3 player vaults."));
        assertTrue(out.contains("to console: [Coral Reach] Granted vaults to 1 player(s)."));
    }

    @Test
    void setPutsEachCountWithinZeroAndTheMaximum() {
        // 40 is above the default maximum of 15 and is lowered to it, while 0 is accepted as the
        // lower bound.
        String out = new StandIn().run("join Steve", "join Alex", "run console pv admin set @a 40", "run console pv admin set Alex 0");
        assertTrue(out.contains("to Steve: [The Poke Isles] You now have 15 player vaults."));
        assertTrue(out.contains("to Alex: [The Poke Isles] You now have 0 player vaults."));
        assertTrue(out.contains("to console: [Coral Reach] Set vault counts for 2 player(s)."));
    }

    @Test
    void grantOnceGrantsEachSourceOnceAndSuggestsTheSources() {
        // The source id is lower case the first time and mixed case the second; the first grant
        // adds 2 to the default 1.
        String out = new StandIn().run("join Steve",
                "run console pv admin grant-once Steve valor_remnant_shop 2",
                "run console pv admin grant-once Steve Valor_Remnant_Shop",
                "tab console pv admin grant-once Steve ");
        assertTrue(out.contains("to Steve: [The Poke Isles] You now have 3 player vaults."));
        assertTrue(out.contains("to Steve: [The Poke Isles] You already redeemed that vault unlock."));
        // The mixed-case id counts as the same, already claimed source, yet the console echoes it
        // as typed and counts no player.
        assertTrue(out.contains("to console: [Coral Reach] One-time vault source 'Valor_Remnant_Shop' granted to 0 player(s)."));
        // The trailing space completes an empty next word, so every one-time source is suggested,
        // in this order.
        assertTrue(out.contains("suggestions: valor_remnant_shop, seasonal_crate_vault, bonus_vault_voucher"));
    }

    @Test
    void voucherGiveSplitsIntoStacksAndRefusesUnknownOrDisabledVouchers() {
        String out = new StandIn().set("voucher.bonus_vault_voucher.enabled", "false").run("join Steve",
                "run console pv admin voucher give Steve seasonal_vault_voucher 50",
                "run console pv admin voucher give Steve seasonal_vault_voucher 50",
                "run console pv admin voucher give Steve nothing_voucher",
                "run console pv admin voucher give Steve bonus_vault_voucher",
                "inv Steve",
                "tab console pv admin voucher give Steve ");
        String voucher = " minecraft:echo_shard \"Seasonal Vault Voucher\" data={ixbenia_player_vault_voucher:\"seasonal_vault_voucher\"}";
        // Two gives of 50 make 100 vouchers, stacked as 64 in slot 0 and the remaining 36 in slot
        // 1.
        assertTrue(out.contains("slot 0: 64x" + voucher), out);
        assertTrue(out.contains("slot 1: 36x" + voucher), out);
        assertTrue(out.contains("to Steve: [The Poke Isles] You received 50x Seasonal Vault Voucher."));
        assertTrue(out.contains("error to console: [Coral Reach] Unknown vault voucher: nothing_voucher"));
        assertTrue(out.contains("error to console: [Coral Reach] That vault voucher is disabled: bonus_vault_voucher"));
        // The disabled bonus voucher, whose item is the amethyst shard, must never reach the
        // inventory, though it is still suggested below.
        assertFalse(out.contains("amethyst_shard"));
        assertTrue(out.contains("suggestions: seasonal_vault_voucher, bonus_vault_voucher"));
    }

    @Test
    void onlyAdminsRunAdminCommandsAndArgumentsAreChecked() {
        // Op joins with level 2, enough for admin commands by default, while Steve has none.
        String out = new StandIn().run("join Op 2", "join Steve",
                "run Op pv admin grant Steve 1",
                "run Steve pv admin grant Steve 1",
                "tab Steve pv a",
                "run console pv",
                "run Steve pv 55",
                "run Op pv admin grant Steve 0");
        assertTrue(out.contains("to Op: [Coral Reach] Granted vaults to 1 player(s)."));
        // For a non-admin the admin literal is hidden, so parsing stops at position 3, where the
        // word after 'pv ' starts, and tab completion of 'pv a' is empty.
        assertTrue(out.contains("error to Steve: Incorrect argument for command at position 3: pv <--[HERE]"));
        assertTrue(out.contains("suggestions: \n"));
        assertTrue(out.contains("error to console: A player is required to run this command here"));
        assertTrue(out.contains("error to Steve: Integer must not be more than 54, found 55 at position 3: pv <--[HERE]"));
        assertTrue(out.contains("error to Op: Integer must not be less than 1, found 0"));
    }

    @Test
    void countsAndClaimedSourcesSurviveARestart() {
        StandIn game = new StandIn();
        // save is typed before the closing stop; grant-once adds 4 to the default 1, making 5.
        game.run("join Steve", "run console pv admin grant-once Steve valor_remnant_shop 4", "save");
        // The second run reuses the same folder, so the grant takes 5 to 6 and the claimed source
        // stays claimed.
        String out = game.run("join Steve", "run console pv admin grant Steve 1",
                "run console pv admin grant-once Steve valor_remnant_shop");
        assertTrue(out.contains("to Steve: [The Poke Isles] You now have 6 player vaults."));
        assertTrue(out.contains("to Steve: [The Poke Isles] You already redeemed that vault unlock."));
    }
}
