package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import be.a_2;

import fg.d_2;

public enum DialogState {
    REGISTRATION,
    LOGIN,
    CODE_VERIFICATION,
    PASSWORD_RESET_REQUEST,
    PASSWORD_RESET_CONFIRM;
    /**
     * Built from values(), so it follows declaration order. Reordering the constants changes it
     * and every ordinal.
     */
    private static final a_2 entries = d_2.s(values());
}
