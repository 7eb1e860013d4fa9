/*
 * Reconciles settings after auto-login. The server's settings snapshot is applied locally when
 * that succeeds; otherwise all local settings are serialized to JSON with Gson and uploaded.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.google.gson.Gson
import com.mellevio.nikolasapp.mod_core.settings.data.applyServerSnapshot

/**
 * Syncs settings after auto-login
 */
internal suspend fun MainActivity.syncSettingsAfterAutoLogin() {
    val settingsManager = com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager.getInstance(this)
    val applied = settingsManager.applyServerSnapshot()
    // The upload happens only when applyServerSnapshot returns false.
    if (!applied) {
        // Kein Server-Stand vorhanden: lokale Einstellungen auf den Server übertragen
        val seeded = settingsManager.loadAllSettings()
        val seededJson = Gson().toJson(seeded)
        coreDataAdapter.saveSettings(seededJson)

        debug.log(1) { "No server snapshot found \u2014 seeded server with local settings" }
    }
}
