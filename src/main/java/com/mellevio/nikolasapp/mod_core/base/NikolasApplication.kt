/*
 * Runs the app's startup in a fixed order. It stores the instance, initialises DeviceAuthToken and
 * ThreeTenABP, applies the saved theme, and then creates the DialogManager and CoreDataAdapter
 * singletons. The token call is not guarded, so an exception there ends onCreate before the later
 * steps run. Each later step has its own try/catch, so a failure there is logged and the remaining
 * steps still run. The theme is read with runBlocking on the main thread, so startup waits for the
 * settings read. Any failure in that step falls back to following the system theme.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.network.DeviceAuthToken
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.runBlocking
import com.jakewharton.threetenabp.AndroidThreeTen

class NikolasApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is the only place that writes the private lateinit instance.
        instance = this

        // Token laden
        DeviceAuthToken.init(this)

        debug.log(1) { "🚀 NikolasApp wird gestartet..." }

        // ThreeTenABP initialisieren für LocalDate/LocalDateTime
        initializeThreeTenABP()

        debug.log(2) { "✅ Hilt Dependency Injection bereit" }

        // Gespeicherte Theme-Einstellung beim App-Start laden
        loadAndApplyTheme()

        // Initialisiere Manager
        initializeManagers()

        debug.log(1) { "✅ App-Initialisierung abgeschlossen" }
    }

    private fun initializeManagers() {
        // The getInstance calls serve only to create each singleton with the application context.
        // Because both share one try, a DialogManager failure also skips CoreDataAdapter.
        try {
            // DialogManager initialisieren
            DialogManager.getInstance(applicationContext)
            debug.log(2) { "✅ DialogManager erfolgreich initialisiert" }

            // CoreDataAdapter initialisieren
            CoreDataAdapter.getInstance(applicationContext)
            debug.log(2) { "✅ CoreDataAdapter erfolgreich initialisiert" }

        } catch (e: Exception) {
            debug.error("❌ Fehler beim Initialisieren der Manager: ${e.message}", e)
        }
    }

    private fun initializeThreeTenABP() {
        try {
            AndroidThreeTen.init(this)
            debug.log(2) { "✅ ThreeTenABP für LocalDate/LocalDateTime initialisiert" }
        } catch (e: Exception) {
            debug.error("❌ Fehler bei ThreeTenABP-Initialisierung", e)
        }
    }

    /**
     * Lade gespeicherte Theme-Einstellung aus Settings und wende sie an.
     */
    private fun loadAndApplyTheme() {
        try {
            // Blocking here means the default night mode is set before onCreate returns, and
            // therefore before any activity is created.
            runBlocking {
                // Lade Appearance-Einstellungen aus SettingsDataManager
                val settingsManager = SettingsDataManager.getInstance(applicationContext)
                val appearanceSettings = settingsManager.loadAppearanceSettings()

                debug.log(2) { "📱 Lade Theme beim App-Start: ${appearanceSettings.themeMode}" }

                // Wandle gespeicherte Theme-Einstellung in AppCompatDelegate-Modus um
                val nightMode = appearanceSettings.themeMode.toNightMode()

                // Wende Theme-Einstellung an
                AppCompatDelegate.setDefaultNightMode(nightMode)

                debug.log(1) { "✅ Theme angewendet: ${appearanceSettings.themeMode} (Mode: $nightMode)" }
            }
        } catch (e: Exception) {
            // The fallback also covers errors thrown by toNightMode or setDefaultNightMode, not
            // only a failed settings read.
            debug.error("⚠️ Fehler beim Laden der Theme-Einstellung", e)
            // Fallback: System-Theme verwenden
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            debug.log(2) { "📱 Fallback zu System-Theme" }
        }
    }

    companion object {
        private lateinit var instance: NikolasApplication

        /**
         * Lazily created once and shared by every use in this class, including the logging in
         * onCreate.
         */
        private val debug by lazy { DebugLogger(NikolasApplication::class) }
    }
}
