/*
 * Three task priorities, listed lowest first so ordinal rises with priority.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskPriority {
    LOW,
    NORMAL,
    HIGH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
