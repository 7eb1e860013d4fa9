package com.mellevio.nikolasapp.mod_core.ui.dialogs;

/**
 * Declared from weakest to strongest, so ordinal order follows strength.
 */
public enum PasswordStrength {
    NONE,
    WEAK,
    MEDIUM,
    STRONG,
    VERY_STRONG;

    private static final be.a_2 $ENTRIES = fg.d_2.s(values());
}
