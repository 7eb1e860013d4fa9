package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import be.a_2;

import fg.d_2;

/**
 * Reordering the constants changes ordinal() and the values() order.
 */
enum ImportDialogState {
    FILE_SELECTION,
    STATISTICS;

    private static final a_2 $ENTRIES = d_2.s(values());
}
