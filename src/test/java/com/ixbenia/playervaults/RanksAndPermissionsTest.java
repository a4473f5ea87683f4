/*
 * Loads the optional ranks and permissions jars onto the server class path and checks how rank
 * vault grants and the admin check respond to them. Console lines starting with 'rank' and 'perm'
 * give a player a rank or a permission node through those jars. Several assertions compare
 * positions in one transcript to prove the order in which grants, commands and screens happen.
 */
package com.ixbenia.playervaults;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Grants from the optional ranks mod and the admin check through it and the permissions API. */
class RanksAndPermissionsTest {
    /**
     * Shared tail of every rank grant message, used to assert that none was sent.
     */
    private static final String WARDEN_MESSAGE = "rank unlocked 1 player vault.";
    private static final String ADMIN = "pokeislesplayervaults.admin";

    @Test
    void rankHoldersGetEachDefaultGrantOnceOnJoining() {
        // The same rank is spelled with underscores, hyphens and mixed case, and Steve leaves and
        // rejoins twice to show a grant is not repeated.
        String out = new StandIn(StandIn.RANKS).run("join Steve", "join Alex",
                "rank Steve gilded_order_warden - Warden of the Order", "rank Steve Gilded-Order-Exemplar - Exemplar",
                "rank Alex Gilded-Order-Warden - Warden",
                "leave Steve", "join Steve", "leave Steve", "join Steve", "run Alex pv");
        // The message names the rank by the grant's own label, not by the text after the dash:
        // Alex's 'Warden' still reads Warden of the Order.
        assertTrue(out.contains("to Steve: [The Poke Isles] Your Warden of the Order rank unlocked 1 player vault."));
        assertTrue(out.contains("to Steve: [The Poke Isles] Your Gilded Order Exemplar rank unlocked 1 player vault."));
        assertTrue(out.contains("to Alex: [The Poke Isles] Your Warden of the Order rank unlocked 1 player vault."));
        // Alex got the rank while already online, so the grant arrives only when Alex next runs
        // pv, and before the vault opens.
        assertTrue(out.indexOf("to Alex: [The Poke Isles] Your Warden of") < out.indexOf("Alex opened \"Player Vaults\""));
        assertTrue(out.indexOf("> run Alex pv") < out.indexOf("to Alex: [The Poke Isles] Your Warden of"));
        // The window from Steve's last join to Alex's pv must hold no warden message.
        String rejoin = out.substring(out.lastIndexOf("> join Steve"), out.indexOf("> run Alex pv"));
        assertFalse(rejoin.contains(WARDEN_MESSAGE));
    }

    @Test
    void disabledGrantsAndAMissingRanksModGrantNothing() {
        String joins = "rank Steve gilded_order_warden - Warden";
        String out = new StandIn(StandIn.RANKS).set("rank_vault_grant.gilded_order_warden.enabled", "false")
                .run("join Steve", joins, "run Steve pv");
        assertFalse(out.contains(WARDEN_MESSAGE));
        // Here the global switch for all rank grants is off, rather than the single rank's switch.
        out = new StandIn(StandIn.RANKS).set("ixbenia_rank_vault_grants_enabled", "false").run("join Steve", joins, "run Steve pv");
        assertFalse(out.contains(WARDEN_MESSAGE));
        // With no ranks jar, pv must still open, and the merged error stream must show no
        // exception text.
        out = new StandIn().run("join Steve", "run Steve pv");
        assertTrue(out.contains("Steve opened \"Player Vaults\""));
        assertFalse(out.contains("Exception"));
    }

    @Test
    void aRankNodeMakesAdminAndItsAbsenceIsFinal() {
        String out = new StandIn(StandIn.RANKS, StandIn.PERMISSIONS).run("join Staff", "join Steve",
                "rank Staff staff " + ADMIN + ",other.node Staff", "perm Steve " + ADMIN,
                "run Staff pv admin grant Steve 1", "run Steve pv admin grant Steve 1");
        assertTrue(out.contains("to Staff: [Coral Reach] Granted vaults to 1 player(s)."));
        // With the ranks jar present its answer is final, so Steve's node from the permissions API
        // does not make him admin.
        assertTrue(out.contains("error to Steve: Incorrect argument for command"));
    }

    @Test
    void thePermissionsApiDecidesWithoutTheRanksMod() {
        // With ops_are_admin off and only the permissions API loaded, the node admits Steve, level
        // 2 is refused and level 4 is still admitted.
        String out = new StandIn(StandIn.PERMISSIONS).set("ops_are_admin", "false").run("join Steve", "join Op 2", "join Owner 4",
                "perm Steve " + ADMIN, "run Steve pv admin reload", "run Op pv admin reload", "run Owner pv admin reload");
        assertTrue(out.contains("to Steve: [Coral Reach] Player vaults config reloaded."));
        assertTrue(out.contains("error to Op: Incorrect argument for command"));
        assertTrue(out.contains("to Owner: [Coral Reach] Player vaults config reloaded."));
        // With neither jar and ops_are_admin off, even level 4 and the console are refused.
        out = new StandIn().set("ops_are_admin", "false").run("join Owner 4", "run Owner pv admin reload", "run console pv admin reload");
        assertTrue(out.contains("error to Owner: Incorrect argument for command"));
        assertTrue(out.contains("error to console: Incorrect argument for command"));
    }
}
