package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import java.util.Locale

/**
 * Manages user locale
 */
class LocaleManager(
    private val context: Context,
) {
    /**
     * Get current user locale from Android system
     */
    fun getCurrentLocale(): Locale {
        // Index 0 is the user's highest-priority locale in the configuration's locale list.
        return context.resources.configuration.locales[0]
    }

    /**
     * Get user locale information
     * @param locale The current user's locale (defaults to system locale)
     */
    fun getUserLocale(locale: Locale = getCurrentLocale()): UserLocale {
        return UserLocale(
            getLanguageTag(locale),
            locale.language,
            locale.country,
            locale.displayName,
            createAcceptLanguageHeader(locale)
        )
    }

    // Private helper methods

    private fun getLanguageTag(locale: Locale): String {
        // Use standard BCP 47 language tag format (e.g., "en-US", "nl-BE")
        return locale.toLanguageTag()
    }

    private fun createAcceptLanguageHeader(locale: Locale): String {
        // For nl-BE this yields "nl-BE,nl;q=0.9,en;q=0.8". The full tag gets the implicit weight
        // 1.0 and English is the last resort.
        val languageTag = getLanguageTag(locale)
        val languageCode = locale.language

        // Create Accept-Language header
        // Example: "en-US,en;q=0.9,en;q=0.8"
        return "$languageTag,$languageCode;q=0.9,en;q=0.8"
    }
}
