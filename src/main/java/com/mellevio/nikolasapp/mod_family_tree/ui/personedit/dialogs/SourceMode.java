/*
 * Enumerates two source modes, FILE and URL, and keeps ENTRIES as their EnumEntries list.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SourceMode {
    FILE,
    URL;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
