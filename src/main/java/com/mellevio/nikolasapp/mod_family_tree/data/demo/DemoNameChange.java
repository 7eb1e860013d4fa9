/*
 * Lists the three name-change choices; DemoCoupleSpec stores one, and its mask constructor
 * defaults to NONE.
 */
package com.mellevio.nikolasapp.mod_family_tree.data.demo;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

enum DemoNameChange{
    NONE,
    PARTNER1_TAKES_PARTNER2,
    PARTNER2_TAKES_PARTNER1;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
