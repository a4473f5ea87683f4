// Stand-in for the optional ranks mod's PlayerRankRecord: the rank ids a player holds.
package com.ixbenia.ranks;

import java.util.ArrayList;
import java.util.List;

public final class PlayerRankRecord {
    public final List<String> assignedRanks = new ArrayList<>();
    public final List<String> ownedDisplayRanks = new ArrayList<>();
}
