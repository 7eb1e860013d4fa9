/*
 * Lists the possible outcomes of an import and gives each one its own indicator symbol string for
 * display, chosen by an exhaustive switch over the three constants.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import lombok.Getter;

public enum ImportStatus {
    SUCCESS,
    PARTIAL,
    FAILED;

    @Getter
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String getColorIndicator() {
        return switch (this) {
            case SUCCESS -> "\uD83D\uDFE2";
            case PARTIAL -> "\uD83D\uDFE1";
            case FAILED -> "\uD83D\uDD34";
        };
    }
}
