// Stand-in for Sophisticated Core's SortBy (SortBy): the orders a storage can be sorted in.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

public enum SortBy {
    NAME,
    MOD,
    COUNT,
    TAGS
}
