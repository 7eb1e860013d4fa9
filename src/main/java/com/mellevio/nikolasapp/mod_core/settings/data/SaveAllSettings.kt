/*
 * Writes the six settings groups one after another through their own save functions, account first
 * and storage last. An account save error is caught inside saveAccountSettings and does not stop
 * the later groups.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager.AllSettingsData

suspend fun SettingsDataManager.saveAllSettings(settings: AllSettingsData) {
    saveAccountSettings(settings.account)
    saveAppearanceSettings(settings.appearance)
    savePrivacySettings(settings.privacy)
    saveFamComSettings(settings.famcom)
    saveTreeSettings(settings.tree)
    saveStorageSettings(settings.storage)
    debug.log(1) { "Alle konfigurierbaren Settings gespeichert" }
}
