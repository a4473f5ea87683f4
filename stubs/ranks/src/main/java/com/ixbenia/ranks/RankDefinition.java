// Stand-in for the optional ranks mod's RankDefinition: a rank's id, display name and permission nodes.
package com.ixbenia.ranks;

import java.util.List;

public final class RankDefinition {
    public final String id;
    public final String name;
    public final List<String> permissions;

    public RankDefinition(String id, String name, List<String> permissions) {
        this.id = id;
        this.name = name;
        this.permissions = List.copyOf(permissions);
    }
}
