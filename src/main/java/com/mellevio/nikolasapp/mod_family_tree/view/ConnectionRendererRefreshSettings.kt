/*
 * Reloads tree settings for a ConnectionRenderer through its context's SettingsDataManager,
 * logging success at debug level 1.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager

private fun reloadedSettingsMessage(): String =
    "ConnectionRenderer Settings neu geladen"

internal suspend fun ConnectionRenderer.reloadTreeSettingsOrKeep(): FamTreeSettingsData =
    try {
        val settings = SettingsDataManager.getInstance(context).loadTreeSettings()
        debug.log(1) { reloadedSettingsMessage() }
        settings
    } catch (e: Exception) {
        debug.error("Fehler beim Neuladen der Settings, behalte aktuelle", e)
        // On failure the renderer's current settings are returned, keeping the last loaded state
        // rather than resetting to defaults.
        this.settings
    }
