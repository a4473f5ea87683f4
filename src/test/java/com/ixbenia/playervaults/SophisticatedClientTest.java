/*
 * Exercises the storage-screen vault from both sides: server screens are listed with 'screen',
 * while a client session started with 'client' is listed with 'cscreen' and driven with 'button',
 * 'mouse' and 'key'. Clicks use that screen's slot numbers, with the 90 vault slots first and the
 * player's 27 main slots after them, so hotbar slot 0 is 117. items pulls the first six storage
 * item ids from a listing, so the client and server views of one sort can be compared. Saving is
 * checked after a forced kill, after closing, and after clean restarts.
 */
package com.ixbenia.playervaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** The default Sophisticated vault screen, the client's vault screen and the V key, with the stand-in client (needs a display). */
class SophisticatedClientTest {
    /**
     * Matches storage slot lines indented by two spaces, capturing the slot number and item id and
     * ignoring the count.
     */
    private static final Pattern SLOT = Pattern.compile("^  slot (\\d+): \\d+x (\\S+)", Pattern.MULTILINE);

    /** The item ids of the storage slots listed after the last header, in slot order. */
    private static List<String> items(String out, String header) {
        List<String> items = new ArrayList<>();
        // Starting at the last occurrence of the header reads the most recent listing of that
        // screen.
        Matcher matcher = SLOT.matcher(out.substring(out.lastIndexOf(header)));
        // Each test places at most six stacks, and the cap keeps any later slot lines in the same
        // text out of the list.
        while (items.size() < 6 && matcher.find()) {
            items.add(matcher.group(2));
        }
        return items;
    }

    @Test
    void sophisticatedVaultSavesAtOnceOnCloseAndAcrossRestarts() {
        StandIn game = new StandIn();
        StandIn.Session server = game.start();
        // With 3 vaults set, the 5 diamonds are picked up from hotbar slot 0 (117) and dropped
        // into the last vault slot, 89, then saved.
        String out = server.send("join Steve", "run console pv admin set Steve 3", "give Steve minecraft:diamond 5",
                "run Steve pv 1", "screen Steve", "click Steve 117", "click Steve 89", "save");
        // kill ends the process without a clean stop, so only what save wrote to disk survives.
        server.kill();
        assertTrue(out.contains("Steve's screen \"Player Vault 1/3\" (PlayerVaultStorageScreenHandler)"));
        // Shift-clicking 117 moves the emeralds into vault slot 0; closing must store them at
        // once, as the reopen in the same run shows.
        out = game.run("join Steve", "run Steve pv 1", "screen Steve", "give Steve minecraft:emerald 2", "click Steve 117 shift",
                "close Steve", "run Steve pv 1", "screen Steve");
        assertTrue(out.contains("slot 89: 5x minecraft:diamond"));
        assertTrue(out.substring(out.lastIndexOf("Steve's screen")).contains("slot 0: 2x minecraft:emerald"));
        out = game.run("join Steve", "run Steve pv 1", "screen Steve");
        assertTrue(out.contains("slot 0: 2x minecraft:emerald"));
        assertTrue(out.contains("slot 89: 5x minecraft:diamond"));
    }

    @Test
    void sortingReordersTheServerVaultAsTheClientSeesIt() {
        StandIn game = new StandIn();
        // 70 dirt fill two hotbar stacks of 64 and 6, followed by emerald, diamond, apple and the
        // chest; shift-clicks 117 to 122 move all six into the vault.
        String out = game.run("join Steve", "give Steve minecraft:dirt 70", "give Steve minecraft:emerald 20",
                "give Steve minecraft:diamond 5", "give Steve minecraft:apple 3", "give Steve sophisticatedstorage:copper_chest 1",
                "client Steve", "run Steve pv 1",
                "click Steve 117 shift", "click Steve 118 shift", "click Steve 119 shift", "click Steve 120 shift",
                "click Steve 121 shift", "click Steve 122 shift",
                "sortby NAME", "sort", "cscreen", "screen Steve", "# by name",
                "sortby MOD", "sort", "cscreen", "screen Steve", "# by mod",
                "sortby COUNT", "sort", "cscreen", "screen Steve", "# by count",
                "sortby TAGS", "sort", "cscreen", "screen Steve");
        // Name sorts by display name, mod by namespace and then by name, and count by the total
        // per item: dirt 70, emerald 20, diamond 5, apple 3, chest 1.
        String[][] expected = {
                {"minecraft:apple", "sophisticatedstorage:copper_chest", "minecraft:diamond", "minecraft:dirt", "minecraft:dirt", "minecraft:emerald"},
                {"minecraft:apple", "minecraft:diamond", "minecraft:dirt", "minecraft:dirt", "minecraft:emerald", "sophisticatedstorage:copper_chest"},
                {"minecraft:dirt", "minecraft:dirt", "minecraft:emerald", "minecraft:diamond", "minecraft:apple", "sophisticatedstorage:copper_chest"},
                {"minecraft:diamond", "minecraft:emerald", "minecraft:dirt", "minecraft:dirt", "minecraft:apple", "sophisticatedstorage:copper_chest"}};
        // Each sort's output ends at the comment line typed after it, and the last one ends at the
        // echoed stop.
        String[] ends = {"# by name", "# by mod", "# by count", "> stop"};
        int from = 0;
        for (int sort = 0; sort < 4; sort++) {
            // Cutting the transcript at this sort's end makes the last listings before it the ones
            // taken after this sort.
            String part = out.substring(from, out.indexOf(ends[sort], from));
            // Client and server listings must agree, which shows the sort reached the server
            // vault.
            assertEquals(List.of(expected[sort]), items(part, "client screen"));
            assertEquals(List.of(expected[sort]), items(part, "Steve's screen"));
            from = out.indexOf(ends[sort], from);
        }
        // A new run shows the last, tag-based order was saved.
        assertEquals(List.of(expected[3]), items(game.run("join Steve", "run Steve pv 1", "screen Steve"), "Steve's screen"));
    }

    @Test
    void clientScreenButtonsSwitchVaultsAndKeepTheCursor() {
        // The mouse is moved before pressing next so the test can check the cursor is kept across
        // the reopen.
        String out = new StandIn().run("join Steve", "run console pv admin set Steve 3", "client Steve", "run Steve pv 1", "cscreen",
                "button <", "mouse 100 120", "button >", "cscreen", "button >", "cscreen", "button >");
        // The first client listing is vault 1 of 3, where previous is disabled and next is
        // enabled.
        String first = out.substring(out.indexOf("client screen"), out.indexOf("> button <"));
        assertTrue(first.contains("button '<' active=false"));
        assertTrue(first.contains("button '>' active=true"));
        assertTrue(out.contains("button < is inactive"));
        assertTrue(out.contains("client sends /v 2"));
        assertTrue(out.contains("client opened PlayerVaultStorageScreen \"Player Vault 2/3\""));
        String second = out.substring(out.indexOf("client screen PlayerVaultStorageScreen \"Player Vault 2/3\""));
        assertTrue(second.contains("cursor at 100, 120"));
        // After two presses of next the last listing is vault 3, where next is disabled and
        // pressing it does nothing.
        String third = out.substring(out.lastIndexOf("client screen"));
        assertTrue(third.contains("\"Player Vault 3/3\""));
        assertTrue(third.contains("button '>' active=false"));
        assertTrue(out.contains("button > is inactive"));
    }

    @Test
    void theVKeyOpensTheSelectorOnlyWithNoScreenOpen() {
        // The first V press has no screen open; the selector is open by the second, so that press
        // must send nothing.
        String out = new StandIn().run("join Steve", "client Steve", "key v", "cscreen", "key v");
        assertTrue(out.contains("client sends /pv"));
        assertTrue(out.contains("client opened class_465 \"Player Vaults\""));
        assertFalse(out.substring(out.indexOf("> cscreen")).contains("client sends"));
    }
}
