/*
 * Runs one of two message helpers that each need a single captured value, which is kept as an
 * untyped Object. Id 0 casts the value to x0_2 for the appearance state message. Any other id
 * casts it to String for the saved welcome message.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import he.Function0;

import z2.x0_2;

public final class SettingsParamAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;
    /**
     * The caller must pass an object that matches the cast for its id, or invoke() throws
     * ClassCastException.
     */
    public final Object $tmp0;

    public SettingsParamAction(int i, Object obj) {
        this.$r8$classId = i;
        this.$tmp0 = obj;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return AppearanceSettingsScreenKt$AppearanceSettingsScreen$2$1.appearanceStateMessage((x0_2) this.$tmp0);
            default:
                return SettingsActivity$showWelcomeMessageDialog$1.saveWelcomeMessage$lambda$7$savedMessage((String) this.$tmp0);
        }
    }
}
