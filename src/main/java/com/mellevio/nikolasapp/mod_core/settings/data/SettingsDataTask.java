/*
 * Supplies messages from SettingsDataManager and its operation classes through one no-argument
 * function type, holding nothing but an id. Ids 0 to 2 cover the server snapshot steps, 3 covers
 * clearing and 4 covers loading tree settings. Ids 5 to 11 cover the save operations for each
 * settings group. Ids 12 to 14 run the mark-dirty lambdas for appearance, tree and info-support
 * settings.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import he.Function0;

public final class SettingsDataTask implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;

    /**
     * Any int is stored; only 0 to 14 select a named helper.
     */
    public SettingsDataTask(int i) {
        this.$r8$classId = i;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Duplicate case labels do not compile, so a new helper must take an unused id ahead of
        // the default branch.
        switch (this.$r8$classId) {
            case 0:
                return SettingsDataManager$applyServerSnapshot$2.applyingSnapshotMessage();
            case 1:
                return SettingsDataManager$applyServerSnapshot$2.snapshotAppliedMessage();
            case 2:
                return SettingsDataManager$applyServerSnapshot$2.snapshotSkippedMessage();
            case 3:
                return SettingsDataManager$clearAllSettings$2.settingsClearedMessage();
            case 4:
                return SettingsDataManager$loadTreeSettings$2.treeSettingsLoadedMessage();
            case 5:
                return SettingsDataManager$saveAccountSettings$2.savingAccountSettings();
            case 6:
                return SettingsDataManager$saveAllSettings$2.allSettingsSavedMessage();
            case 7:
                return SettingsDataManager$saveAppearanceSettings$2.appearanceSavedMessage();
            case 8:
                return SettingsDataManager$saveFamComSettings$2.famComSavedMessage();
            case 9:
                return SettingsDataManager$savePrivacySettings$2.savePrivacySettings();
            case 10:
                return SettingsDataManager$saveStorageSettings$2.storageSavedMessage();
            case 11:
                return SettingsDataManager$saveTreeSettings$2.treeSavedMessage();
            case 12:
                return SettingsDataManager.markAppearanceSettingsDirty$lambda$17();
            case 13:
                return SettingsDataManager.markTreeSettingsDirty$lambda$21();
            case 14:
                return SettingsDataManager.markInfoSupportSettingsDirty$lambda$23();
            default:
                return ((SettingsDataManager.Companion) null).settingsChangedMessage();
        }
    }
}
