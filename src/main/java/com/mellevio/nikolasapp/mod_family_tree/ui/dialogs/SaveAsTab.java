/*
 * Two tabs, SETTINGS and AVATAR_QUALITY, in that fixed order, with $ENTRIES built from values().
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SaveAsTab {
    SETTINGS,
    AVATAR_QUALITY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
