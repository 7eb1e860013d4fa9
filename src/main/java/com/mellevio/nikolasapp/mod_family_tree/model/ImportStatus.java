package com.mellevio.nikolasapp.mod_family_tree.model;

import be.EnumEntries;

import fg.EnumEntriesFactory;

import lombok.Getter;

public enum ImportStatus {
    SUCCESS,
    PARTIAL,
    FAILED;

    @Getter
    private static final EnumEntries entries = EnumEntriesFactory.entriesOf(values());

    /**
     * Returns one indicator string per status; a new status must be added to this switch.
     */
    public final String getColorIndicator() {
        return switch (this) {
            case SUCCESS -> "\uD83D\uDFE2";
            case PARTIAL -> "\uD83D\uDFE1";
            case FAILED -> "\uD83D\uDD34";
        };
    }
}
