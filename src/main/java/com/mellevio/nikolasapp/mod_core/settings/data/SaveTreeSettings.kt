/*
 * Saves tree settings, then marks the manager dirty; failures are rethrown, as in the appearance
 * saver.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

suspend fun SettingsDataManager.performSaveTreeSettings(settings: FamTreeSettingsData) {
    try {
        // Extension on FamTreeSettingsData.Companion
        FamTreeSettingsData.save(appContext, settings)
        // A throwing save skips this, so a failed write never marks the manager dirty.
        markDirty()
        debug.log(2) { "TreeSettings gespeichert (konsistente API)" }
    } catch (e: Exception) {
        debug.error("Fehler beim Speichern der TreeSettings", e)
        // Propagates to the caller after logging.
        throw e
    }
}
