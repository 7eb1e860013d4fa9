package com.mellevio.nikolasapp.mod_core.util.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object AppLanguageSetting {

    // Apply a language selection app-wide. Pass null to fall back to the
    // system locale. On API 33+ the selection goes to the platform
    // LocaleManager; below that it is stored as the requested app locales
    // and applied to the active delegates.
    fun apply(language: AppLanguage?) {
        val tags = if (language == null) {
            LocaleListCompat.getEmptyLocaleList()
        } else {
            // The enum code is used ("sr-Cyrl"), not the Android resource tag.
            LocaleListCompat.forLanguageTags(language.code)
        }
        AppCompatDelegate.setApplicationLocales(tags)
    }

    // Current override, or null if the app is following the system locale.
    fun current(): AppLanguage? {
        val applied = AppCompatDelegate.getApplicationLocales()
        // An empty list means no override, because the app follows the system locale.
        if (applied.isEmpty) return null
        // Only the first requested locale is considered.
        val locale = applied.get(0)
        // fromLocale never returns null, so an unsupported override reads as ENGLISH rather than
        // null.
        return if (locale != null) AppLanguageResolver.fromLocale(locale) else null
    }
}
