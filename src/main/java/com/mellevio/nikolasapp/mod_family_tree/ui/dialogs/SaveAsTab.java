package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import enums.EnumEntries;
import support.EnumEntriesFactory;

/**
 * Declaration order fixes the ordinals: SETTINGS is 0, AVATAR_QUALITY is 1.
 */
enum SaveAsTab {
    SETTINGS,
    AVATAR_QUALITY;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
