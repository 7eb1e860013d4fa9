package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import lombok.Getter;

/**
 * Precision level for parsed date components.
 * Indicates how much information was available in the original date string.
 */
public enum DatePrecision {
    /**
     * Declared from most to least precise; entries keeps this order.
     */
    DAY,        // Full precision: day, month, year
    MONTH,      // Partial: month and year only
    YEAR,       // Minimal: year only
    UNKNOWN;    // Could not determine precision

    @Getter
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
