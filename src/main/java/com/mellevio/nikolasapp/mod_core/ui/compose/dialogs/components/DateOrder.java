package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import fg.d_2;

enum DateOrder {
    DAY_MONTH_YEAR,
    MONTH_DAY_YEAR,
    YEAR_MONTH_DAY;

    /**
     * This is built once from values(), so the entry order follows the declaration order above.
     */
    private static final be.a_2 $ENTRIES = d_2.s(values());
}
