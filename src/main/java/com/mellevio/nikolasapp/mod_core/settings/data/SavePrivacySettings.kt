/*
 * Saves privacy settings; markDirty runs only if the save call completes without throwing.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

suspend fun SettingsDataManager.performSavePrivacySettings(settings: PrivacySettingsData) {
    try {
        PrivacySettingsData.save(appContext, settings)
        markDirty()
        debug.log(2) { "PrivacySettings gespeichert" }
    } catch (e: Exception) {
        // The failure is logged only and not rethrown, unlike the appearance and tree savers.
        debug.error("Fehler beim Speichern der PrivacySettings", e)
    }
}
