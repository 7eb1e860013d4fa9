/*
 * Persists three appearance settings in a Preferences DataStore file named appearance_settings.
 * load reads one snapshot of the store and fills any missing key from createDefaults. save writes
 * all three values in a single edit. The theme is stored by its name and turned back into a
 * ThemeMode through ThemeMode.fromString.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

// Extension property to create the DataStore (file name: appearance_settings)
internal val Context.appearanceSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "appearance_settings")

/**
 * Data model for the appearance settings.
 */
data class AppearanceSettingsData(
    val themeMode: ThemeMode = ThemeMode.System,
    val enableAnimations: Boolean = true,
    val highContrast: Boolean = false
) {
    // The key types must match what save writes; reading a key with a different type from stored
    // data would fail.
    companion object {
        private val THEME_MODE = stringPreferencesKey("theme_mode")
        private val ENABLE_ANIMATIONS = booleanPreferencesKey("enable_animations")
        private val HIGH_CONTRAST = booleanPreferencesKey("high_contrast")

        /**
         * Matches the constructor defaults; load falls back to these values when a key has never
         * been saved.
         */
        fun createDefaults(): AppearanceSettingsData = AppearanceSettingsData(
            themeMode = ThemeMode.System,
            enableAnimations = true,
            highContrast = false
        )

        /**
         * Load appearance settings from the preferences data store.
         */
        suspend fun load(context: Context): AppearanceSettingsData {
            // first() takes the current stored preferences once and stops collecting, so later
            // changes are not observed.
            val preferences = context.appearanceSettingsDataStore.data.first()
            val defaults = createDefaults()
            // With an empty store the theme falls back to the default's name, which still passes
            // through fromString like a stored value.
            return AppearanceSettingsData(
                themeMode = ThemeMode.fromString(preferences[THEME_MODE] ?: defaults.themeMode.name),
                enableAnimations = preferences[ENABLE_ANIMATIONS] ?: defaults.enableAnimations,
                highContrast = preferences[HIGH_CONTRAST] ?: defaults.highContrast
            )
        }

        /**
         * Save appearance settings to the preferences data store.
         */
        suspend fun save(context: Context, data: AppearanceSettingsData) {
            // The edit runs as one transaction and suspends until it is written, so the three
            // values are persisted together.
            context.appearanceSettingsDataStore.edit { preferences ->
                preferences[THEME_MODE] = data.themeMode.name
                preferences[ENABLE_ANIMATIONS] = data.enableAnimations
                preferences[HIGH_CONTRAST] = data.highContrast
            }
        }
    }
}
