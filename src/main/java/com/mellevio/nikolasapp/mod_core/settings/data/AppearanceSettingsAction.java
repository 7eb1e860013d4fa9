/*
 * Wraps two SettingsDataManager lambdas that take the same AppearanceSettingsData as no-argument
 * functions. Id 0 runs the update-appearance lambda and any other id runs the mark-dirty lambda,
 * each with the stored data.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import he.Function0;

public final class AppearanceSettingsAction implements Function0 {
    /**
     * Passed as-is to whichever lambda runs and never replaced after construction.
     */
    public final AppearanceSettingsData $tmp0;
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;

    public AppearanceSettingsAction(AppearanceSettingsData appearanceSettingsData, int i) {
        this.$r8$classId = i;
        this.$tmp0 = appearanceSettingsData;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return SettingsDataManager.updateAppearanceSettings$lambda$12(this.$tmp0);
            default:
                return SettingsDataManager.markAppearanceSettingsDirty$lambda$15(this.$tmp0);
        }
    }
}
