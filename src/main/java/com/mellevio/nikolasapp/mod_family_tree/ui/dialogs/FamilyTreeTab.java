/*
 * Defines three tab values, GENERAL, HISTORY and AVATAR, with a private EnumEntries list built
 * from values().
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

enum FamilyTreeTab {
    GENERAL,
    HISTORY,
    AVATAR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
