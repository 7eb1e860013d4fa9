/*
 * Four states a welcome message can be in: absent, cached, expired or loading.
 */
package com.mellevio.nikolasapp.mod_core.util;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum WelcomeMessageStatus {
    NOT_FOUND,
    CACHED,
    EXPIRED,
    LOADING;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
