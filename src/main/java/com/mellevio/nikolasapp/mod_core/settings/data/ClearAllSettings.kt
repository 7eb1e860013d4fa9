/*
 * Resets the tree and account settings through their own reset functions, and resets privacy,
 * FamCom and storage by saving fresh default instances. Errors are logged, not thrown, and a
 * failure skips the remaining resets.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

suspend fun SettingsDataManager.clearAllSettings() {
    try {
        FamTreeSettingsData.resetToDefaults(appContext)
        AccountSettingsData.resetPersonalization(appContext)
        PrivacySettingsData.save(appContext, PrivacySettingsData())
        FamComSettingsData.save(appContext, FamComSettingsData())
        StorageSettingsData.save(appContext, StorageSettingsData())
        debug.log(1) { "Alle Settings auf Defaults zurückgesetzt (mit korrekten Werten)" }
    } catch (e: Exception) {
        debug.error("Fehler beim Löschen der Settings", e)
    }
}
