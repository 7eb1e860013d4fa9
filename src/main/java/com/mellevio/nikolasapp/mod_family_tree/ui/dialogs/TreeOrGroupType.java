package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import enums.EnumEntries;
import support.EnumEntriesFactory;

/**
 * Declaration order fixes the ordinals: TREE is 0, GROUP is 1.
 */
enum TreeOrGroupType {
    TREE,
    GROUP;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
