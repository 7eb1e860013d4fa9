package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import be.a_2;
import fg.d_2;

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
    private static final a_2 $ENTRIES = d_2.s(values());
}
