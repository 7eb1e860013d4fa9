/*
 * Two-valued choice, TREE or GROUP, with $ENTRIES built from values() in declaration order.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TreeOrGroupType {
    TREE,
    GROUP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
