/*
 * Package-private states of the install flow, ordered from waiting through download, permission
 * and install outcomes.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Phase {
    WAITING,
    DOWNLOAD_FAILED,
    READY,
    NEEDS_PERMISSION,
    INSTALLED,
    INSTALL_FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
