package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context

/**
 * Holds the analytics and crash-report flags and the data collection level.
 */
data class PrivacySettingsData(
    val shareAnalytics: Boolean = false,
    val shareCrashReports: Boolean = false,
    val dataCollectionLevel: DataCollectionLevel = DataCollectionLevel.Minimal
) {
    companion object {
        suspend fun load(context: Context): PrivacySettingsData = PrivacySettingsData()

        suspend fun save(context: Context, data: PrivacySettingsData) {}
    }
}
