/*
 * Ordered strength levels from NONE to VERY_STRONG, with $ENTRIES built from values().
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

public enum PasswordStrength {
    NONE,
    WEAK,
    MEDIUM,
    STRONG,
    VERY_STRONG;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
