/*
 * Lists three field orders for a date, with $ENTRIES built once from values() in declaration
 * order.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum DateOrder {
    DAY_MONTH_YEAR,
    MONTH_DAY_YEAR,
    YEAR_MONTH_DAY;

    private static final EnumEntries<DateOrder> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
