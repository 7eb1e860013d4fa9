/*
 * Names the three groups of relatives, PARENTS, SPOUSES and CHILDREN, which getEntries exposes in
 * that fixed order.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NavigationCategoryType {
    PARENTS,
    SPOUSES,
    CHILDREN;

    private static final EnumEntries<NavigationCategoryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NavigationCategoryType> getEntries() {
        return $ENTRIES;
    }
}
