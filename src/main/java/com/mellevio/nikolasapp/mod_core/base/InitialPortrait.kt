/*
 * Loads a user's stored portrait and shows it at once, without animation, falling back to the
 * bundled default image; the view update is posted to the view's queue, and the activity records
 * which user's portrait is shown.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.widget.ImageView
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults

/**
 * 📷 Cached Portrait ohne Animation anzeigen
 */
suspend fun MainActivity.showInitialPortrait(cachedUserId: Int, imageView: ImageView) {
    try {
        // The bitmap is fetched before posting, so only the view change and the ID bookkeeping run
        // later on the view's queue.
        val portraitBitmap = mediaDataAdapter.getPortraitImage(cachedUserId)
        
        fun applyInitialPortrait() {
            if (portraitBitmap != null) {
                imageView.setImageBitmap(portraitBitmap)
                currentDisplayedPortraitUserId = cachedUserId
                debug.log(3) { "Cached Portrait direkt gesetzt (keine Animation nötig)" }
            } else {
                imageView.setImageResource(BuildDefaults.portraitFallback(this@showInitialPortrait))
                // Zero marks that no user portrait is shown, both here and in the error path.
                currentDisplayedPortraitUserId = 0
                debug.log(3) { "Kein cached Portrait für ID $cachedUserId - Default gesetzt" }
            }
        }
        
        // Cached Portrait direkt ohne Animation setzen
        imageView.post { applyInitialPortrait() }
        
    } catch (e: Exception) {
        debug.error("Fehler beim Laden des cached Portraits", e)
        imageView.post {
            imageView.setImageResource(BuildDefaults.portraitFallback(this))
            currentDisplayedPortraitUserId = 0
        }
    }
}
