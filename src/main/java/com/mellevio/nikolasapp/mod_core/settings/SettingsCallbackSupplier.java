/*
 * Supplies settings-screen messages and results through one no-argument function type without
 * capturing any state, so an instance holds only its id. Ids 0 to 10 each call one static helper
 * on the appearance, tree, activity-dialog or cache-clearing classes. Id 11, and every larger or
 * negative id, reaches the default branch and returns the cache-clearing finished message.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import he.Function0;

public final class SettingsCallbackSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;

    /**
     * Any int is accepted, and nothing checks it against the case range.
     */
    public SettingsCallbackSupplier(int i) {
        this.$r8$classId = i;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Ids 4 to 6 all go to the app-icon dialog class and 7 and 8 go to the portrait dialog
        // class. Duplicate case labels do not compile, so a new helper needs an unused number.
        switch (this.$r8$classId) {
            case 0:
                return AppearanceSettingsScreenKt$AppearanceSettingsScreen$2$1.appearanceScreenMessage();
            case 1:
                return FamTreeSettingsScreenKt$FamTreeSettingsScreen$4$1$6$1$1.invoke$lambda$0$resetResult();
            case 2:
                return FamTreeSettingsScreenKt$FamTreeSettingsScreen$saveSettings$1.saveSettingsMessage();
            case 3:
                return SettingsActivity$cancelAndRestore$1.savedResult();
            case 4:
                return SettingsActivity$showAppIconConfigDialog$1.appIconDialogMessage();
            case 5:
                return SettingsActivity$showAppIconConfigDialog$1.appIconConfigMessage();
            case 6:
                return SettingsActivity$showAppIconConfigDialog$1.onAppIconConfigUpdated$lambda$1();
            case 7:
                return SettingsActivity$showPortraitConfigDialog$1.portraitDialogMessage();
            case 8:
                return SettingsActivity$showPortraitConfigDialog$1.portraitConfigMessage();
            case 9:
                return SettingsActivity$showWelcomeMessageDialog$1.welcomeMessageEntered$lambda$2();
            case 10:
                return SettingsCacheManager$clearAllCaches$2.clearingStartedMessage();
            default:
                return SettingsCacheManager$clearAllCaches$2.clearingFinishedMessage();
        }
    }
}
