/*
 * Two-value enum, FILE_SELECTION then STATISTICS, whose $ENTRIES list is built from values() in
 * that order.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

enum ImportDialogState {
    FILE_SELECTION,
    STATISTICS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
