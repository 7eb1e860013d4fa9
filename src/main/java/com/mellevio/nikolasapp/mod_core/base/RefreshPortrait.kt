package com.mellevio.nikolasapp.mod_core.base

import android.widget.ImageView
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults

/**
 * 📷 Portrait-Bild aktualisieren
 */
suspend fun MainActivity.refreshPortrait(userId: Int, imageView: ImageView) {
    // Any failure, including one from getPortraitImage, still ends with the fallback image and the
    // welcome-toast listener, so the view always gets a tap handler.
    try {
        // 🔄 Lade Portrait-Bild aus MediaData
        val portraitBitmap = mediaDataAdapter.getPortraitImage(userId)
        
        // A null result means no stored portrait for this user, so the fallback resource is shown.
        if (portraitBitmap != null) {
            // Bild wurde erfolgreich geladen
            imageView.setImageBitmap(portraitBitmap)
        } else {
            // Kein Bild verfügbar - verwende Fallback-Bild
            imageView.setImageResource(BuildDefaults.portraitFallback(this))
        }
        
        // Click Listener für Willkommenstoast setzen
        imageView.setOnClickListener {
            showWelcomeMessageToast(userId)
        }
        
    } catch (e: Exception) {
        debug.error("Fehler beim Refresh des Portraits", e)
        // Bei Fehlerfällen verwende Fallback-Bild
        imageView.setImageResource(BuildDefaults.portraitFallback(this))
        
        // Auch bei Fehlern Click Listener setzen für Willkommenstoast
        imageView.setOnClickListener {
            showWelcomeMessageToast(userId)
        }
    }
}
