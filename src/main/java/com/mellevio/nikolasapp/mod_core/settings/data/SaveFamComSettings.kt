/*
 * Saves FamCom settings and marks the manager dirty, but only when saving did not throw.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

suspend fun SettingsDataManager.performSaveFamComSettings(settings: FamComSettingsData) {
    try {
        FamComSettingsData.save(appContext, settings)
        markDirty()
        debug.log(2) { "FamComSettings gespeichert (Placeholder)" }
    } catch (e: Exception) {
        // The exception is logged and swallowed, so callers get no error signal.
        debug.error("Fehler beim Speichern der FamComSettings", e)
    }
}
