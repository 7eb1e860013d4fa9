/*
 * Passes this activity and the given ownRef to PremiumPersonalization to refresh the welcome
 * message.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPersonalization

/**
 * 🔄 Willkommensnachricht über PremiumPersonalization aktualisieren
 */
suspend fun MainActivity.refreshWelcomeToast(ownRef: String) {
    PremiumPersonalization.refreshWelcome(this, ownRef)
}
