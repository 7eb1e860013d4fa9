/*
 * Fills all five size states from one measured value, so every shown size scales from the cache
 * size alone.
 */
package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.runtime.MutableState

// Derives the displayed sizes from the measured cache size
internal suspend fun updateStorageSizes(
    cacheInfo: Long,
    cacheSize: MutableState<String>,
    totalAppSize: MutableState<String>,
    imagesSize: MutableState<String>,
    databaseSize: MutableState<String>,
    cacheSizeValue: MutableState<String>
) {
    cacheSize.value = formatSize(cacheInfo)
    totalAppSize.value = formatSize(cacheInfo * 2)
    // Example: 1200 gives 2400 total, 400 images, 600 database and 300 for cacheSizeValue; Long
    // division truncates.
    imagesSize.value = formatSize(cacheInfo / 3)
    databaseSize.value = formatSize(cacheInfo / 2)
    // Replaces the value parsed from the Session Cache line.
    cacheSizeValue.value = formatSize(cacheInfo / 4)
}
