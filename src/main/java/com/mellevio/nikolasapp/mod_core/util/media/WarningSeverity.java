/*
 * Two-level severity for avatar warnings, ACCEPTABLE or POOR, stored in AvatarWarning and compared
 * there by identity.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WarningSeverity {
    ACCEPTABLE,
    POOR;

    private static final EnumEntries<WarningSeverity> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
