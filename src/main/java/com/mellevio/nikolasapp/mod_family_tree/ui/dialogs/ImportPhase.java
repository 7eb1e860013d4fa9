/*
 * Eight constants from PREVIEW to COMPLETE, and $ENTRIES lists them from values() in that same
 * declared order, which their ordinals follow too.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ImportPhase {
    PREVIEW,
    IMPORTING,
    WRITING_PERSONS,
    WRITING_RELATIONSHIPS,
    UPDATING_LINKS,
    WRITING_LIFEEVENTS,
    FINALIZING,
    COMPLETE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
