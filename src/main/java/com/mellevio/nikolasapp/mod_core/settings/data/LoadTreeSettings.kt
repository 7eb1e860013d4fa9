/*
 * Loads the tree settings for the app context. If loading throws, the error is logged and
 * FamTreeSettingsData.createDefaults() is returned, so callers get settings instead of an
 * exception.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

/**
 * Lädt nur Tree-Settings.
 */
suspend fun SettingsDataManager.loadTreeSettings(): FamTreeSettingsData {
    return try {
        val settings = FamTreeSettingsData.load(appContext)
        debug.log(2) { "TreeSettings geladen (mit korrekten Default-Werten aus FamTreeViewSettings.kt)" }
        settings
    } catch (e: Exception) {
        debug.error("Fehler beim Laden der TreeSettings", e)
        FamTreeSettingsData.createDefaults() // Fallback: Defaults
    }
}
