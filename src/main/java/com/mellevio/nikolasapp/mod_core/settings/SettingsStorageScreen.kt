package com.mellevio.nikolasapp.mod_core.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.MainActivity
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears all caches and settings, then shows feedback.
 */
private suspend fun runClearCache(context: Context, onCleared: () -> Unit) {
    try {
        val cacheManager = SettingsCacheManager(context)

        withContext(Dispatchers.IO) {
            clearCacheWork(cacheManager, context, onCleared)
        }
    } catch (e: Exception) {
        // Any exception, from the constructor, either clear call or onCleared, ends here with the
        // same error message.
        withContext(Dispatchers.Main) {
            reportCacheError(context)
        }
    }
}

private suspend fun clearCacheWork(
    cacheManager: SettingsCacheManager,
    context: Context,
    onCleared: () -> Unit
) {
    val result = cacheManager.clearAllCaches()

    // Also clear all user settings
    val dataManager = SettingsDataManager.getInstance(context)
    // Runs whatever result reports, so settings are wiped even when cache clearing fails.
    dataManager.clearAllSettings()

    // AppMessage and onCleared must run on the main thread.
    withContext(Dispatchers.Main) {
        reportCacheCleared(result, context, onCleared)
    }
}

private suspend fun reportCacheCleared(
    result: SettingsCacheManager.ClearCacheResult,
    context: Context,
    onCleared: () -> Unit
) {
    if (result.success) {
        AppMessage.show(
            context,
            context.getString(R.string.cache_cleared)
        )
        // Only called after a successful clear.
        onCleared()
    } else {
        AppMessage.show(
            context,
            context.getString(R.string.error_clearing_cache),
            isError = true
        )
    }
}

private suspend fun reportCacheError(context: Context) {
    AppMessage.show(
        context,
        context.getString(R.string.error_clearing_cache),
        isError = true
    )
}

/**
 * Deletes all user data and restarts MainActivity.
 */
private suspend fun runDeleteAllData(adapter: CoreDataAdapter, context: Context) {
    try {
        withContext(Dispatchers.IO) {
            deleteAllDataWork(adapter, context)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportDeleteError(context)
        }
    }
}

private suspend fun deleteAllDataWork(adapter: CoreDataAdapter, context: Context) {
    adapter.clearAllCaches()

    // Also clear all settings
    val dataManager = SettingsDataManager.getInstance(context)
    dataManager.clearAllSettings()

    withContext(Dispatchers.Main) {
        reportDataDeleted(context)
    }
}

private suspend fun reportDataDeleted(context: Context) {
    AppMessage.show(
        context,
        context.getString(R.string.data_deleted)
    )

    // Restart MainActivity in a fresh task
    val intent = Intent(context, MainActivity::class.java)
    // CLEAR_TASK with NEW_TASK empties the back stack, so no earlier screen showing deleted data
    // remains.
    intent.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // The context must be an Activity. Otherwise the cast below throws, and the caller reports a
    // delete error although the data is already gone.
    context.startActivity(intent)
    (context as Activity).finish()
}

private suspend fun reportDeleteError(context: Context) {
    AppMessage.show(
        context,
        context.getString(R.string.error_deleting_data),
        isError = true
    )
}
