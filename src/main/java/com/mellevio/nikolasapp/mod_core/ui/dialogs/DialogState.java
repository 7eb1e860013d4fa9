/*
 * Five dialog states; ordinal() and values() follow declaration order, so reordering the constants
 * changes both.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DialogState {
    REGISTRATION,
    LOGIN,
    CODE_VERIFICATION,
    PASSWORD_RESET_REQUEST,
    PASSWORD_RESET_CONFIRM;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
