/*
 * Three task due choices, listed nearest first: TODAY, TOMORROW, NEXT_WEEK.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskDue {
    TODAY,
    TOMORROW,
    NEXT_WEEK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
