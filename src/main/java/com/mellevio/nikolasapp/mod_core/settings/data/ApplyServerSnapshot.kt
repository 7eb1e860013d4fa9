/*
 * Loads the settings snapshot stored on the server through coreDataAdapter and, only when one
 * exists with a known schema, decodes it with Gson and writes it to the device through
 * saveAllSettings. The device keeps its current appearance settings in place of the server's, and
 * the tree part passes through FamTreeSettingsData.heal first. Returns true only when the snapshot
 * was applied, and false on a load error, a missing snapshot, an unknown schema or any thrown
 * exception.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager.AllSettingsData
import com.mellevio.nikolasapp.mod_core.util.Result
import com.google.gson.Gson

/**
 * Versucht, die vom Server gespeicherten Einstellungen auf das Gerät zu übernehmen.
 *
 * - Bei Fehler: lokale Einstellungen bleiben unverändert
 * - Unbekannte Schema-Version: überspringen statt Crash
 * - Dirty-Flag wird nach erfolgreicher Übernahme gelöscht
 */
suspend fun SettingsDataManager.applyServerSnapshot(): Boolean {
    return try {
        debug.log(2) { "Attempting to apply server settings snapshot" }
        val snapshotResult = coreDataAdapter.loadSettings()
        when (snapshotResult) {
            is Result.Error -> {
                debug.log(2) { "Could not load server snapshot: ${snapshotResult.errorCode} — local settings unchanged" }
                return false
            }
            is Result.Success -> {
                val remote = snapshotResult.data
                // A missing snapshot flag and null JSON both mean there is nothing to apply, and
                // the null check lets settingsJson be used as non-null below.
                if (!remote.found || remote.settingsJson == null) {
                    debug.log(2) { "No settings snapshot found on server — local settings unchanged" }
                    return false
                }
                if (!hasKnownSnapshotSchema(remote.settingsJson)) {
                    debug.log(2) { "Settings snapshot has an unknown schema — ignored, local settings unchanged" }
                    return false
                }
                val decoder = Gson()
                // If Gson returns null, the !! throws and the catch below turns that into false.
                val serverSettings = decoder.fromJson(remote.settingsJson, AllSettingsData::class.java)!!
                val healedTree = FamTreeSettingsData.heal(serverSettings.tree)
                // Lokale Appearance-Settings behalten
                val currentAppearance = loadAppearanceSettings()
                val serverAllSettings = serverSettings.copy(
                    appearance = currentAppearance,
                    tree = healedTree
                )
                saveAllSettings(serverAllSettings)
                // This has to follow saveAllSettings, because saving the account settings calls
                // markDirty, so clearing first would leave the flag set.
                markClean()
                debug.log(1) {
                    "Server snapshot applied: scope=${remote.scope}, bootstrapped=${remote.bootstrapped}, updated=${remote.updatedAt}"
                }
                return true
            }
        }
    } catch (e: Exception) {
        debug.error("Error applying server settings snapshot", e)
        false
    }
}
