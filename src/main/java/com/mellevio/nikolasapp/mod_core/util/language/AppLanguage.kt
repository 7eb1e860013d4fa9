package com.mellevio.nikolasapp.mod_core.util.language

import java.util.Locale

/**
 * Declaration order matters: ordered() keeps it after the preferred entry, and the lookups in
 * fromCodeOrNull return the first match in this order. Primary entries have a null deriveFrom, and
 * derived entries name a primary code.
 */
enum class AppLanguage(
    val code: String,
    val androidResTag: String,
    val displayName: String,
    private val isPrimary: Boolean,
    private val deriveFrom: String?,
) {

    // South Slavic peers
    SERBIAN_CYRILLIC(
        "sr-Cyrl",
        "b+sr+Cyrl",
        "Српски (ћирилица)",
        true,
        null
    ),
    SERBIAN_LATIN(
        "sr-Latn",
        "b+sr+Latn",
        "Srpski (latinica)",
        false,
        "sr-Cyrl"
    ),
    BOSNIAN(
        "bs",
        "bs",
        "Bosanski",
        true,
        null
    ),
    // German peers
    GERMAN(
        "de",
        "de",
        "Deutsch",
        true,
        null
    ),
    GERMAN_SWISS(
        "de-CH",
        "b+de+CH",
        "Deutsch (Schweiz)",
        false,
        "de"
    ),
    FRENCH(
        "fr",
        "fr",
        "Français",
        true,
        null
    ),
    ENGLISH(
        "en",
        "en",
        "English",
        true,
        null
    );

    companion object {
        /**
         * fromCode returns this whenever fromCodeOrNull finds no match, so fromCode never returns
         * null.
         */
        val FALLBACK: AppLanguage = ENGLISH

        // By code ("sr-Cyrl"), Android resource tag ("b+sr+Cyrl") or the
        // language prefix. Returns FALLBACK when nothing matches.
        fun fromCode(code: String): AppLanguage = fromCodeOrNull(code) ?: FALLBACK

        /**
         * The passes run from strictest to loosest: exact code, exact Android tag, normalised
         * code, then bare language prefix. A blank input returns null before any pass runs.
         */
        fun fromCodeOrNull(code: String): AppLanguage? {
            val trimmed = code.trim()
            if (trimmed.isEmpty()) return null
            // Exact match on code or Android tag first.
            for (language in entries) {
                if (language.code.equals(trimmed, ignoreCase = true)) return language
            }
            for (language in entries) {
                if (language.androidResTag.equals(trimmed, ignoreCase = true)) return language
            }
            // Normalise underscore/dash variants and 'r' separator
            // ("de-rCH" → "de-CH", "sr_Latn" → "sr-Latn").
            val normalised = trimmed
                .replace("_", "-")
                .replace("b+sr+Cyrl", "sr-Cyrl")
                .replace("b+sr+Latn", "sr-Latn")
                .replace("b+de+CH", "de-CH")
                .replace("de-rCH", "de-CH")
            // Only codes are compared here, because every known Android tag has already been
            // rewritten to its code form.
            for (language in entries) {
                if (language.code.equals(normalised, ignoreCase = true)) return language
            }
            // Match on the bare ISO 639-1 language portion.
            val lowered = normalised.lowercase(Locale.ROOT)
            val dash = lowered.indexOf('-')
            val lang = if (dash == -1) lowered else lowered.substring(0, dash)
            // This step catches inputs that no earlier pass matched, such as region-qualified tags
            // ("sr-RS", "de-AT", "en-US").
            return when (lang) {
                // Any Serbian tag without "latn", for example "sr-ME", resolves to Cyrillic.
                "sr" -> if (lowered.contains("latn")) SERBIAN_LATIN else SERBIAN_CYRILLIC
                "bs" -> BOSNIAN
                // Any "ch" after lowercasing selects Swiss German, so both "de-CH" and "de-ch"
                // match.
                "de" -> if (lowered.contains("ch")) GERMAN_SWISS else GERMAN
                "fr" -> FRENCH
                "en" -> ENGLISH
                else -> null
            }
        }

        // Moves the given language to the front of the list, keeping the
        // remaining order from the enum declaration.
        fun ordered(preferred: AppLanguage?): List<AppLanguage> {
            // With no preference, this is a fresh copy in declaration order, so callers may modify
            // it.
            if (preferred == null) return ArrayList(entries)
            val result = ArrayList<AppLanguage>()
            // The preferred entry is added exactly once because the loop skips it.
            result.add(preferred)
            for (language in entries) {
                if (language != preferred) {
                    result.add(language)
                }
            }
            return result
        }
    }
}
