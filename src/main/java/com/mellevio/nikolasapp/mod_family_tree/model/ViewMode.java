/*
 * Names the two view modes, HIERARCHICAL and FAMILY_UNITS, which getEntries exposes in that order.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ViewMode {
    HIERARCHICAL,
    FAMILY_UNITS;

    private static final EnumEntries<ViewMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ViewMode> getEntries() {
        return $ENTRIES;
    }
}
