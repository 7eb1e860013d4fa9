/*
 * Splits the cache statistics text into lines and copies the sizes on the "Session Cache" and
 * "Total" lines into Compose state. It then measures the cache with SettingsCacheManager and, on
 * the main thread, lets updateStorageSizes overwrite all five states. Any exception is logged
 * instead, and the cache and total texts switch to error text.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCacheStats(
    coreDataAdapter: CoreDataAdapter,
    context: Context,
    cacheSizeValue: MutableState<String>,
    totalAppSize: MutableState<String>,
    cacheSize: MutableState<String>,
    imagesSize: MutableState<String>,
    databaseSize: MutableState<String>
) {
    try {
        coreDataAdapter.getCacheStats().split("\n").forEach { line ->
            when {
                // when takes the first match, so a line with both labels fills only
                // cacheSizeValue. An empty extracted size leaves the state unchanged.
                line.contains("Session Cache") -> extractSize(line).takeIf { it.isNotEmpty() }?.let { cacheSizeValue.value = it }
                line.contains("Total") -> extractSize(line).takeIf { it.isNotEmpty() }?.let { totalAppSize.value = it }
            }
        }
        cacheSize.value = cacheSizeValue.value
        val cacheInfo = SettingsCacheManager(context).calculateCacheSize()
        withContext(Dispatchers.Main) {
            updateStorageSizes(cacheInfo, cacheSize, totalAppSize, imagesSize, databaseSize, cacheSizeValue)
        }
    } catch (e: Exception) {
        StorageSettingsLogger.debug.error("Fehler beim Laden der Speicher-Info", e)
        withContext(Dispatchers.Main) {
            showCacheError(context, cacheSize, totalAppSize)
        }
    }
}
