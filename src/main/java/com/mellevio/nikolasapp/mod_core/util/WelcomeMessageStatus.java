package com.mellevio.nikolasapp.mod_core.util;

import kotlin.enums.EnumEntries;

import fg.d_2;

/**
 * Ordinals follow declaration order, so reordering constants changes them.
 */
public enum WelcomeMessageStatus {
    NOT_FOUND,
    CACHED,
    EXPIRED,
    LOADING;

    private static final EnumEntries ENTRIES = d_2.s(values());
}
