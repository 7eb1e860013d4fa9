/*
 * Declares four constants, and $ENTRIES wraps values() once as an EnumEntries list.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

public enum UserRegistrationMode {
    LOGIN,
    REGISTRATION,
    ACCOUNT_MANAGEMENT,
    PASSWORD_RESET;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
