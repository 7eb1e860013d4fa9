/*
 * Declares three constants, NoEmail, NotVerified and Verified, and keeps an EnumEntries list of
 * them in declaration order.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EmailStatus {
    NoEmail,
    NotVerified,
    Verified;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
