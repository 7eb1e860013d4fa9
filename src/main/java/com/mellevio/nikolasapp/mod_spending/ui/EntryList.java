package com.mellevio.nikolasapp.mod_spending.ui;

import be.a_2;

import fg.d_2;

/** The list an entry belongs to: articles or shops. */
public enum EntryList {
    /**
     * Declaration order fixes ordinal() and values() order; ARTICLES comes first.
     */
    ARTICLES,
    SHOPS;

    private static final a_2 $ENTRIES = d_2.s(values());
}
