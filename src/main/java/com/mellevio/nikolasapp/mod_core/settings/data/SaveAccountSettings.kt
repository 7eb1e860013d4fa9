/*
 * Persists the account settings and then sets the dirty flag. If the save throws, markDirty is
 * skipped and the error is only logged, not rethrown.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

/**
 * Speichert die Account-Settings und markiert die Settings als geändert.
 */
suspend fun SettingsDataManager.saveAccountSettings(settings: AccountSettingsData) {
    try {
        AccountSettingsData.save(appContext, settings)
        markDirty()
        debug.log(2) { "AccountSettings gespeichert (inkl. Premium-Personalisierung)" }
    } catch (e: Exception) {
        debug.error("Fehler beim Speichern der AccountSettings", e)
    }
}
