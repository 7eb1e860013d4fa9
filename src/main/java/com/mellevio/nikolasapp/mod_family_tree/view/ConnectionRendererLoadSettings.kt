/*
 * Loads tree settings for a ConnectionRenderer via the SettingsDataManager of its context, logging
 * success at debug level 1; as a suspending function, it runs inside a coroutine.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager

private fun loadedSettingsMessage(): String =
    "ConnectionRenderer Settings geladen"

internal suspend fun ConnectionRenderer.loadTreeSettingsOrDefaults(): FamTreeSettingsData =
    try {
        val settings = SettingsDataManager.getInstance(context).loadTreeSettings()
        debug.log(1) { loadedSettingsMessage() }
        settings
    } catch (e: Exception) {
        debug.error("Fehler beim Laden der Settings, verwende Defaults", e)
        // On any exception the renderer gets fresh defaults rather than an error.
        FamTreeSettingsData.createDefaults()
    }
