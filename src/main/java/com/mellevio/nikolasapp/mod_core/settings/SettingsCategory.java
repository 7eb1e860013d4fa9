/*
 * The seven settings categories, fixed in declaration order; the entries list follows this same
 * order.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsCategory {
    ACCOUNT,
    APPEARANCE,
    PRIVACY,
    FAMCOM,
    FAMILY_TREE,
    STORAGE,
    INFO_SUPPORT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
