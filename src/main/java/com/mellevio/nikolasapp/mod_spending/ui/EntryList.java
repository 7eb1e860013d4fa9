package com.mellevio.nikolasapp.mod_spending.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The list an entry belongs to: articles or shops. */
public enum EntryList {
    /**
     * Declaration order fixes ordinal() and values() order; ARTICLES comes first.
     */
    ARTICLES,
    SHOPS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
