package com.mellevio.nikolasapp.mod_family_tree.model;

import be.EnumEntries;

import fg.d_2;

/**
 * Declaration order fixes ordinals and the order of values(). Reordering the constants changes
 * both.
 */
public enum NavigationCategoryType {
    PARENTS,
    SPOUSES,
    CHILDREN;

    private static final EnumEntries<NavigationCategoryType> $ENTRIES = d_2.s(values());

    public static EnumEntries<NavigationCategoryType> getEntries() {
        return $ENTRIES;
    }
}
