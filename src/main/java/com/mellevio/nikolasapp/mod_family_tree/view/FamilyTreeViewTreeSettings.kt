/*
 * Loads the tree settings on the IO dispatcher, then stores them in currentSettings, applies them
 * to the view and sets settingsLoaded, in that order, so the flag turns true only after
 * applySettings has returned. Any other exception is logged and sets settingsLoaded to false, and
 * the function returns normally.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lädt die Tree-Einstellungen aus dem SettingsDataManager und wendet sie auf die View an.
 */
internal suspend fun FamilyTreeView.loadTreeSettings() {
    try {
        debug.log(2) { "Lade Tree-Settings aus SettingsDataManager..." }
        
        // Lade Einstellungen im IO-Thread
        val settings = withContext(Dispatchers.IO) {
            settingsDataManager.loadTreeSettings()
        }
        currentSettings = settings
        
        applySettings(settings)
        settingsLoaded = true
        
        debug.log(2) {
            "Tree-Settings geladen: nodeWidth=${settings.nodeWidth}, " +
            "nodeHeight=${settings.nodeHeight}, " +
            "horizontalSpacing=${settings.horizontalSpacing}"
        }
        
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine actually stops instead of being logged as a
        // load error.
        throw e
    } catch (e: Exception) {
        debug.error("Fehler beim Laden der Tree-Settings", e)
        settingsLoaded = false
    }
}
