package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import be.a_2;

import fg.d_2;

/**
 * Reordering the constants changes ordinal() and the order values() returns.
 */
public enum ImportPhase {
    PREVIEW,
    IMPORTING,
    WRITING_PERSONS,
    WRITING_RELATIONSHIPS,
    UPDATING_LINKS,
    WRITING_LIFEEVENTS,
    FINALIZING,
    COMPLETE;

    private static final a_2 $ENTRIES = d_2.s(values());
}
