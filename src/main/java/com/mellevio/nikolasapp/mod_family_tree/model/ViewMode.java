package com.mellevio.nikolasapp.mod_family_tree.model;

import be.EnumEntries;

import fg.d_2;

/**
 * Declaration order fixes ordinals and the order of values(). Reordering the constants changes
 * both.
 */
public enum ViewMode {
    HIERARCHICAL,
    FAMILY_UNITS;

    private static final EnumEntries<ViewMode> $ENTRIES = d_2.s(values());

    public static EnumEntries<ViewMode> getEntries() {
        return $ENTRIES;
    }
}
