/*
 * Saves a full tree settings object through SettingsDataManager and turns any exception into a log
 * entry and a user message, so the exception does not reach the caller.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/**
 * Persistiert die vollständigen Settings; Erfolg wird geloggt, Fehler
 * werden geloggt und dem Nutzer angezeigt.
 */
internal suspend fun saveTreeSettingsWithFeedback(
    settingsDataManager: SettingsDataManager,
    updatedSettings: FamTreeSettingsData,
    context: Context,
) {
    // The caller never sees a failed save; a success produces only a debug log and no message to
    // the user.
    try {
        // Komplette TreeSettings speichern
        settingsDataManager.saveTreeSettings(updatedSettings)
        FamTreeSettingsLogger.debug.log(2) { "TreeSettings gespeichert" }
    } catch (e: Exception) {
        FamTreeSettingsLogger.debug.error("Fehler beim Speichern der TreeSettings", e)
        // When the exception has no message, an empty string fills the error_general placeholder.
        AppMessage.show(
            context,
            context.getString(R.string.error_general, e.message ?: "")
        )
    }
}
