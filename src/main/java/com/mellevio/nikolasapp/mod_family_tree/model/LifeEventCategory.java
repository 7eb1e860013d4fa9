/*
 * Groups life events into categories whose sort order is their position in the declaration.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import lombok.Getter;

public enum LifeEventCategory {
    LIFE_CYCLE,
    RELATIONSHIP,
    RESIDENCE,
    CAREER,
    RELIGIOUS,
    LEGAL,
    OTHER;

    @Getter
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final int getSortOrder() {
        // LIFE_CYCLE sorts as 0 and OTHER as 6, so reordering or inserting constants changes how
        // categories sort.
        return ordinal();
    }
}
