package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Tabs des Personen-Bearbeitungsdialogs (Grunddaten, Avatar, Biographie, Dokumente, Medien).
 */
public enum PersonEditTab {
    BASIC_DATA,
    AVATAR,
    BIOGRAPHY,
    DOCUMENTS,
    MEDIA;

    /**
     * This is built from values(), so it follows declaration order; reordering the constants
     * reorders the entries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
