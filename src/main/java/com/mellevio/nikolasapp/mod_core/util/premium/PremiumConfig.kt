/*
 * Scales base limits by add-ons: the multiplier is the add-on count plus one (2 add-ons → 3), and
 * negative input fails require.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

object PremiumConfig {
    fun computeMultiplier(addonCount: Int): Int {
        require(addonCount >= 0) { "addon_count must be >= 0, was $addonCount" }
        return addonCount + 1
    }

    fun computeEffectiveLimit(baseLimit: Int, multiplier: Int): Int {
        require(multiplier >= 1) { "multiplier must be >= 1, was $multiplier" }
        return baseLimit * multiplier
    }
}
