/*
 * Holds one flag; load always returns a disabled default and save does nothing, so no value is
 * kept.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context

/**
 * Holds the single enabled flag.
 */
data class FamComSettingsData(
    val enabled: Boolean = false
) {
    companion object {
        suspend fun load(context: Context): FamComSettingsData = FamComSettingsData()

        suspend fun save(context: Context, data: FamComSettingsData) {}
    }
}
