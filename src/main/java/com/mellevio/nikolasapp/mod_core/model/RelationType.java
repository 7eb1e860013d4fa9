/*
 * Defines four relation kinds and exposes them through getEntries as one Kotlin EnumEntries list
 * built once from values().
 */
package com.mellevio.nikolasapp.mod_core.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RelationType {
    GUARDIAN,
    FAMILY,
    FRIEND,
    BLOCKED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
