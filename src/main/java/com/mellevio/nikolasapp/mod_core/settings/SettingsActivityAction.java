/*
 * Lets three SettingsActivity dialog lambdas run as no-argument functions that all capture the
 * same activity. Id 0 loads the current icon configuration and id 1 applies the current portrait
 * setting. Any other id runs the inner welcome-message save lambda.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import he.Function0;

public final class SettingsActivityAction implements Function0 {
    public final SettingsActivity $tmp0;
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;

    public SettingsActivityAction(SettingsActivity settingsActivity, int i) {
        this.$r8$classId = i;
        this.$tmp0 = settingsActivity;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return SettingsActivity$showAppIconConfigDialog$1.loadCurrentIconConfiguration$lambda$2(this.$tmp0);
            case 1:
                return SettingsActivity$showPortraitConfigDialog$1.applyCurrentPortraitSetting$lambda$6(this.$tmp0);
            default:
                return SettingsActivity$showWelcomeMessageDialog$1.saveWelcomeMessage$lambda$7$lambda$9(this.$tmp0);
        }
    }
}
