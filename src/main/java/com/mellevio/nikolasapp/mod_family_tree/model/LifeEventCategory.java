package com.mellevio.nikolasapp.mod_family_tree.model;

import be.EnumEntries;

import fg.EnumEntriesFactory;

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
    private static final EnumEntries entries = EnumEntriesFactory.entriesOf(values());

    public final int getSortOrder() {
        // Follows declaration order, so reordering the constants changes how categories sort.
        return ordinal();
    }
}
