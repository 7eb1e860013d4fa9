/*
 * Saves appearance settings using the manager's app context, then marks the manager dirty so the
 * change is picked up.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

suspend fun SettingsDataManager.performSaveAppearanceSettings(settings: AppearanceSettingsData) {
    try {
        AppearanceSettingsData.save(appContext, settings)
        markDirty()
        debug.log(2) { "AppearanceSettings gespeichert" }
    } catch (e: Exception) {
        debug.error("Fehler beim Speichern der AppearanceSettings", e)
        // Rethrown after logging, so callers see save failures.
        throw e
    }
}
