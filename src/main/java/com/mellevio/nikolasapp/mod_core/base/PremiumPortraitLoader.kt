/*
 * Shows a premium portrait in two steps: first a cached bitmap read on the IO dispatcher, then a
 * refreshed one, each applied through a post to the image view. The spinner is visible only while
 * the fallback image stands in for a missing cache, and it is hidden once the refresh returns,
 * whether or not that produced a bitmap.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.mellevio.nikolasapp.mod_core.util.BuildDefaults
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPersonalization

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles loading the premium portrait image
 */
internal class PremiumPortraitLoader(
    private val imageView: ImageView,
    private val activity: MainActivity,
    private val ref: String,
    private val spinner: ProgressBar?,
) {

    /**
     * Shows the cached portrait (or the fallback) first, then refreshes it
     */
    suspend fun run() {
        val cachedBitmap = withContext(Dispatchers.IO) {
            PremiumPersonalization.cachedPortrait(activity, ref)
        }
        imageView.post {
            if (cachedBitmap != null) {
                imageView.setImageBitmap(cachedBitmap)
            } else {
                imageView.setImageResource(BuildDefaults.portraitFallback(activity))
            }
            // The spinner shows only when the fallback is displayed, which marks that a real
            // portrait is still pending.
            spinner?.visibility = if (cachedBitmap == null) View.VISIBLE else View.GONE
        }

        val bitmap = PremiumPersonalization.refreshPortrait(activity, ref)
        // A null refresh leaves the first post's image (cached or fallback) in place, but the
        // spinner is still hidden so it cannot stay visible forever.
        imageView.post {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            }
            spinner?.visibility = View.GONE
        }
    }
}
