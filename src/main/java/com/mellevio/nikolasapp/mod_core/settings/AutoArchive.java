/*
 * Four auto-archive options, in declaration order DAYS_7, DAYS_14, DAYS_30, NEVER.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoArchive {
    DAYS_7,
    DAYS_14,
    DAYS_30,
    NEVER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
