/*
 * Holds storage and cache figures; load returns the defaults (zero sizes, auto-clear on, 100 MB
 * cache cap, not low) and save does nothing.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context

/**
 * Storage and cache figures. cacheMaxSize defaults to 100 MB (100 × 1024 × 1024).
 */
data class StorageSettingsData(
    val totalStorage: Long = 0L,
    val usedStorage: Long = 0L,
    val availableStorage: Long = 0L,
    val cacheSize: Long = 0L,
    val autoClearCache: Boolean = true,
    val cacheMaxSize: Long = 104857600L,
    val isLowStorage: Boolean = false
) {
    companion object {
        /**
         * Nothing is measured here, so every figure stays at its default.
         */
        suspend fun load(context: Context): StorageSettingsData = StorageSettingsData()

        suspend fun save(context: Context, data: StorageSettingsData) {}
    }
}
