package com.mellevio.nikolasapp.mod_core.model;

import fg.d_2;

import kotlin.enums.EnumEntries;

public enum RelationType {
    GUARDIAN,
    FAMILY,
    FRIEND,
    BLOCKED;

    private static final EnumEntries $ENTRIES = d_2.s(values());

    /**
     * Always returns the same object, created once when the enum class loads.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
