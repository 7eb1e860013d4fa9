/*
 * Runs loadCacheStats on the IO dispatcher, so reading the stats and measuring the cache stay off
 * the main thread. The state writes inside it switch back to Main themselves, and the caller
 * suspends until all of it finishes.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadStorageInfo(
    coreDataAdapter: CoreDataAdapter,
    context: Context,
    cacheSizeValue: MutableState<String>,
    totalAppSize: MutableState<String>,
    cacheSize: MutableState<String>,
    imagesSize: MutableState<String>,
    databaseSize: MutableState<String>
) = withContext(Dispatchers.IO) {
    loadCacheStats(coreDataAdapter, context, cacheSizeValue, totalAppSize, cacheSize, imagesSize, databaseSize)
}
