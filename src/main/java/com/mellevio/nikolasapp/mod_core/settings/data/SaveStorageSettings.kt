/*
 * Saves storage settings and marks the manager dirty when the save call completes without
 * throwing.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

suspend fun SettingsDataManager.performSaveStorageSettings(settings: StorageSettingsData) {
    try {
        StorageSettingsData.save(appContext, settings)
        markDirty()
        debug.log(2) { "StorageSettings gespeichert" }
    } catch (e: Exception) {
        // Swallowed after logging, so the caller cannot tell this save failed.
        debug.error("Fehler beim Speichern der StorageSettings", e)
    }
}
