/*
 * Sets the cache and total size texts to the error title string; the images and database sizes
 * keep what they last showed.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R

internal suspend fun showCacheError(
    context: Context,
    cacheSize: MutableState<String>,
    totalAppSize: MutableState<String>
) {
    cacheSize.value = context.getString(R.string.error_title)
    totalAppSize.value = context.getString(R.string.error_title)
}
